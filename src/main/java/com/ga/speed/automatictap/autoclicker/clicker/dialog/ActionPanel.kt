package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import androidx.core.view.isVisible
import app.binding2.MultiFunSelectBinding
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Picker of the recording functions: gesture, start an app, system Back, Home and Recents. The
 * choice closes the panel and is reported to onResult with the package and activity of the app to
 * start (empty for the other functions). Closing reports CLOSE.
 */
class ActionPanel(
    mContext: Context,
    private val showTip: Boolean,
    private val onResult: (Result, String, String) -> Unit
) : BaseViewBindDialog<MultiFunSelectBinding>(mContext, MultiFunSelectInflater) {

    enum class Result {
        GESTURE,
        START_APP,
        SYS_BACK,
        SYS_HOME,
        SYS_RECENT,
        CLOSE
    }

    /**
     * Scope of the app list of the start-app dialog opened from here; cancelled on dismiss.
     */
    val state: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun initViews() {
        binding.llTip.isVisible = showTip
    }

    override fun initListeners() {
        binding.lineGesture.setOnClickListener(SwitchClickListener(this, 0))
        binding.tvClose.setOnClickListener(SwitchClickListener(this, 1))
        binding.lineStartApp.setOnClickListener(SwitchClickListener(this, 2))
        binding.lineSysBack.setOnClickListener(ActionPanelClickListener(this, 0))
        binding.lineSysHome.setOnClickListener(ActionPanelClickListener(this, 1))
        binding.lineSysRecent.setOnClickListener(ActionPanelClickListener(this, 2))
    }

    override fun dismiss() {
        super.dismiss()
        state.cancel()
    }

    private fun select(result: Result, packageName: String = "", className: String = "") {
        dismiss()
        onResult.invoke(result, packageName, className)
    }

    companion object {
        @JvmStatic
        fun performFirstAction(panel: ActionPanel) {
            panel.select(Result.SYS_BACK)
        }

        @JvmStatic
        fun performSecondAction(panel: ActionPanel) {
            panel.select(Result.SYS_HOME)
        }

        @JvmStatic
        fun performThirdAction(panel: ActionPanel) {
            panel.select(Result.SYS_RECENT)
        }

        @JvmStatic
        fun onPrimaryClick(panel: ActionPanel) {
            panel.select(Result.GESTURE)
        }

        @JvmStatic
        fun onSecondaryClick(panel: ActionPanel) {
            panel.select(Result.CLOSE)
        }

        /**
         * The app picked in the start-app dialog: its package and launcher activity.
         */
        @JvmStatic
        fun onActionDurationChanged(panel: ActionPanel, packageName: String, className: String) {
            panel.select(Result.START_APP, packageName, className)
        }
    }
}
