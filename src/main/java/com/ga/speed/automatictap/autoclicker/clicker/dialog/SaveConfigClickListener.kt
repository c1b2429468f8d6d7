/*
 * Validates and saves the current task when the save tab's button is tapped. The checks run in
 * order: config count limit, steps present, every step having an action, and a non-empty name; the
 * first failure shows a tip and stops. A name that matches a saved config hides the dialog content
 * and hands off to an overwrite prompt handled by CornerActionListener kind 2. Otherwise a copy
 * with id 0 is inserted, the dialog closes and a toast confirms.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.ItemRowBinding
import com.lorrofen.okads.admob.AdUtils
import taskdata.ModelMapper
import entity.TaskEntity

class SaveConfigClickListener(
    val itemBinding: ItemRowBinding,
    val existingItems: List<TaskEntity>?,
    val stateCallback: FloatMenuSaveOrLoadConfigDialog.ConfigPagerAdapter,
    val dialog: FloatMenuSaveOrLoadConfigDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        fun bindSaveHeader(text: Int) {
            stateCallback.showTips(itemBinding, text)
        }

        val config = dialog.taskEntity
        val itemName = itemBinding.etConfigName.text.toString()
        val existingItem = existingItems!!.find { it.name == itemName }
        val shouldEnforceLimit = existingItem == null && !AdUtils.adsDisabledByPolicy && !AdUtils.adsDisabledByUser
        // The limit applies only to new names while ads are active; count + 127 >= 130 holds once
        // three or more configs exist.
        if (shouldEnforceLimit && existingItems.count() + 127 >= 130) {
            bindSaveHeader(R.string.upgrade_vip_hint)
            return
        }

        val steps = ModelMapper.toTaskModel(config).steps
        if (steps.isEmpty()) {
            bindSaveHeader(R.string.text_no_action)
            return
        }

        // Every step needs at least one action
        if (steps.any { it.actions.isEmpty() }) {
            bindSaveHeader(R.string.text_no_action)
            return
        }

        if (TextUtils.isEmpty(itemName)) {
            bindSaveHeader(R.string.text_config_name_empty_desc)
            return
        }

        if (existingItem != null) {
            val dialogBinding = dialog.binding
            dialogBinding.contentLayout.visibility = View.INVISIBLE
            ConfigOverrideConfirmDialog(dialog.mContext, itemName, CornerActionListener(dialog, itemName, existingItem)).show()
            return
        }

        // The name is also written onto the dialog's own task before copying, so the inserted copy
        // and the open task share it.
        config.name = itemName
        val viewModel = dialog.viewModel
        val copyTask = config.copy()
        copyTask.id = 0L
        viewModel.insertTask(copyTask)
        dialog.onTipSelected(itemName)
        dialog.dismiss()
        ToastUtils.showShort(dialog.context.getString(R.string.text_saved_success))
    }
}
