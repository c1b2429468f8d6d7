/*
 * Description dialog that uses the CoreService as its context and RecordFunDescInflater as its
 * binding source. It closes when contentText is tapped, and every dismiss call, from that tap or
 * from any other caller, then invokes the RecordCallback with null after super.dismiss.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.RecordCallback
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import app.binding2.ScrollTextBinding

/**
 * @describe 描述弹窗
 */
class RecordFunDescDialog(mContext: CoreService, val callback: RecordCallback):
    BaseViewBindDialog<ScrollTextBinding>(mContext,RecordFunDescInflater) {


    override fun initViews() {
    }

    override fun initListeners() {

        binding.contentText.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        callback.invoke(null)
    }
}
