package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import app.binding2.NumberEditBinding
import util.ViewUtils

class CountInputDialog<T:Number>(mContext: Context
                                      , title:Int
                                      , desc:Int?
                                      , subDesc:Int? = null
                                      , subRemark:Int?= null
                                      , val value:T
                                      , val minValue:T
                                      , val maxValue:T
                                      , val onConfirm:(value:T)->Unit):BaseViewBindDialog<NumberEditBinding>(mContext, FloatNumberEditInflater) {

    val title = title
    val desc = desc
    val subDesc = subDesc
    val subRemark = subRemark

    val times = R.string.text_number_of_times


    override fun initViews() {

        binding.tvTitle.text = context.getString(title)
        if (desc != null){
            ViewUtils.setVisible(binding.tvDesc, true)
            binding.tvDesc.text = context.getString(desc)
        }
        if (subDesc != null){
            ViewUtils.setVisible(binding.tvSubDesc, true)
            binding.tvSubDesc.text = context.getString(subDesc)
        }
        if (subRemark != null){
            ViewUtils.setVisible(binding.tvSubRemark, true)
            binding.tvSubRemark.text = context.getString(subRemark)
        }

        binding.tvNumberUnit.text = context.getString(times)
        binding.editNumber.setText(value.toString())
    }


    override fun initListeners() {

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {

           dismiss()
            onConfirm.invoke(value)
        }

    }



}
