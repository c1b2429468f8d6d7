package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.IndexedClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogFloatMenuSettingLayoutBinding
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView
import com.lorrofen.okauto.model.TaskConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import util.RunLoopUtils

class FloatMenuSettingDialog(
    mContext: CoreService,
    private val mConfig: TaskConfig,
    private val statusListener: StatusListener?
) : BaseViewBindDialog<DialogFloatMenuSettingLayoutBinding>(mContext, DialogFloatMenuSettingLayoutBinding::inflate) {

    /**
     * SupervisorJob keeps one failed child from cancelling the others. The scope is cancelled in
     * dismiss.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val mContext: Context = mContext

    private var previewBitmap: Bitmap? = null


    /**
     * The scope is cancelled before the bitmap is recycled, so the preview job cannot store a
     * bitmap after this point.
     */
    override fun dismiss() {
        scope.cancel()
        previewBitmap?.recycle()
        previewBitmap = null
        super.dismiss()
    }

    fun interface StatusListener {
        fun onStatusChanged(status: Boolean)
    }

    override fun initViews() {
        // The run count takes precedence over the duration. For example, a count of 5 with a 60 s
        // duration shows "stop after 5". When both are zero, the label is "∞".
        binding.tvStopProgramme.text = when (calculateStopCondition()) {
            IndexedClickListener.RUN_INDEFINITELY -> "∞"
            IndexedClickListener.RUN_CYCLES_NUMBER -> mContext.getString(
                R.string.text_stop_after_value,
                mConfig.loopTargetRunCount
            )

            IndexedClickListener.RUN_TOTAL_TIME -> RunLoopUtils.formatDuration(
                mConfig.loopTargetDuration,
                mContext
            )

            else -> "∞"
        }

        // The status switch and its row are shown only when a listener exists. The stored flag
        // defaults to off.
        if (statusListener != null) {
            binding.switchShowStatus.isChecked = PreferenceHelper.getInstance().prefs
                .getBoolean("pFloatMultiStatusIsShow", false)
            binding.lineSettings.visibility = View.VISIBLE
        }

        // The preview is composed only when the floating status is enabled.
        scope.launch {
            val showStatus = PreferenceHelper.getInstance().prefs.getBoolean(FloatStatusDialog.KEY_FLOAT_STATUS, false)
            if (showStatus) {
                previewBitmap =
                        SystemUtil.composeSingle(mContext, mConfig, null)
            }
        }
    }

    override fun initListeners() {
        // Closing returns the user to the property menu with no preselected action.
        binding.tvClose.setOnClickListener {
            dismiss()
            FloatPropertyMenuDialog(
                mContext,
                FloatPropertyMenuDialog.ActionType.UNKNOWN,
                banCurrentActions = false,null
            ).show()
        }

        binding.switchShowStatus.onCheckedChangeListener = object : SwitchImageView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchImageView?, isChecked: Boolean) {
                PreferenceHelper.getInstance().saveBoolean(
                    "pFloatMultiStatusIsShow",
                    isChecked
                )
                statusListener?.onStatusChanged(isChecked)
                if(isChecked){
                    AnalyticsManager.logEvent("float_multi_vis_status",null)
                }else{
                    AnalyticsManager.logEvent("float_multi_gone_status",null)
                }
            }
        }

        binding.lineStopAfter.setOnClickListener{

            // While recording, the stop settings cannot be opened. FreshDialog is shown instead
            // and this menu stays open.
            if (App.getApp().floatManager.isRecording) {
                FreshDialog(mContext).show()
                return@setOnClickListener
            }

            dismiss()

            val dialogFloatMenuConfigListDialog = DialogFloatMenuConfigListDialog(mContext,CornerListPageType.CORNER_LIST_PAGE_EDIT,true)

            dialogFloatMenuConfigListDialog.show()

            // Reopens the property menu once the list dialog closes, so the user comes back to it.
            dialogFloatMenuConfigListDialog.doAfterDismiss {
                FloatPropertyMenuDialog(
                    mContext, FloatPropertyMenuDialog.ActionType.UNKNOWN, false,null
                ).show()
            }
        }
    }

    /**
     * The count is checked before the duration; a non-positive count or duration counts as unset.
     */
    private fun calculateStopCondition(): IndexedClickListener {
        if (mConfig.loopTargetRunCount > 0) {
            return IndexedClickListener.RUN_CYCLES_NUMBER
        }

        if (mConfig.loopTargetDuration.durationMs > 0) {
            return IndexedClickListener.RUN_TOTAL_TIME
        }
        return IndexedClickListener.RUN_INDEFINITELY
    }

}
