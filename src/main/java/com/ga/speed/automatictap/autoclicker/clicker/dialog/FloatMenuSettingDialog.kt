/*
 * Settings dialog of the floating menu that summarizes when the task's run stops and toggles
 * whether the floating status is shown. initViews fills the stop summary from mConfig through
 * calculateStopCondition. When the preference is on, it also starts building a status preview in a
 * coroutine scope owned by this dialog. The switch writes the preference pFloatMultiStatusIsShow,
 * reports the new state to statusListener and logs an analytics event. dismiss cancels the scope
 * and frees the preview bitmap before closing.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.RunMode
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
    val mConfig: TaskConfig,
    private val statusListener: StatusListener?
) : BaseViewBindDialog<DialogFloatMenuSettingLayoutBinding>(mContext, DialogFloatMenuSettingLayoutBinding::inflate) {

    /**
     * Main-thread scope for work tied to this dialog. SupervisorJob keeps one failed child from
     * cancelling the others, and dismiss cancels all of them.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val mContext: Context = mContext

    /**
     * Preview of the floating status, drawn by InitFloatStatusBitmapJob.
     */
    var previewBitmap: Bitmap? = null


    override fun dismiss() {
        // Cancels the jobs launched here before the preview they may draw is recycled.
        scope.cancel()
        previewBitmap?.recycle()
        previewBitmap = null
        super.dismiss()
    }

    fun interface StatusListener {
        fun onStatusChanged(status: Boolean)
    }

    override fun initViews() {
        // Each run mode gets its own text: ∞ for no limit, a stop-after string with the run count,
        // or the formatted target duration.
        binding.tvStopProgramme.text = when (calculateStopCondition()) {
            RunMode.RUN_INDEFINITELY -> "∞"
            RunMode.RUN_CYCLES_NUMBER -> mContext.getString(
                R.string.text_stop_after_value,
                mConfig.loopTargetRunCount
            )

            RunMode.RUN_TOTAL_TIME -> RunLoopUtils.formatDuration(
                mConfig.loopTargetDuration,
                mContext
            )
        }

        // The status switch row is shown only when a listener is given, since each toggle is
        // reported to that listener.
        if (statusListener != null) {
            binding.switchShowStatus.isChecked = PreferenceHelper.getInstance().prefs
                .getBoolean("pFloatMultiStatusIsShow", false)
            binding.lineSettings.visibility = View.VISIBLE
        }

        // The preference is read again here, and the preview is built only while showing the
        // status is on.
        scope.launch {
            val showStatus = PreferenceHelper.getInstance().prefs.getBoolean("pFloatMultiStatusIsShow", false)
            if (showStatus) {
                InitFloatStatusBitmapJob(this@FloatMenuSettingDialog)()
            }
        }
    }

    override fun initListeners() {
        binding.tvClose.setOnClickListener(ActionClickListener(this, 19))

        binding.switchShowStatus.setOnCheckedChangeListener(object : SwitchImageView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchImageView, isChecked: Boolean) {
                // Saved before the listener is told, so the stored value already matches isChecked
                // when the listener reacts.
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
        })

        // Opens the stop-after dialog on the config's run count and duration; this dialog's
        // content is hidden until it closes (carbon ActionClickListener 20).
        binding.lineStopAfter.setOnClickListener(carbon.widget.ActionClickListener(this, 20))
    }

    /**
     * A run count takes precedence over a duration. Count 5 with 60000 ms gives RUN_CYCLES_NUMBER,
     * count 0 with 60000 ms gives RUN_TOTAL_TIME, and both at 0 or below give RUN_INDEFINITELY.
     */
    private fun calculateStopCondition(): RunMode {
        if (mConfig.loopTargetRunCount > 0) {
            return RunMode.RUN_CYCLES_NUMBER
        }

        if (mConfig.loopTargetDuration.durationMs > 0) {
            return RunMode.RUN_TOTAL_TIME
        }
        return RunMode.RUN_INDEFINITELY
    }

}
