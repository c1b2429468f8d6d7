/*
 * Routes events from the floating control panel to actions, with the behaviour fixed per instance
 * by actionId. The instance is a one-argument function, so it can be passed directly as a
 * callback. Id 0 takes a dialog result: OK stops the clicker and opens the main screen, and SAVE
 * maps the live task to an entity and opens the save/load dialog. Ids 1 and 2, and any other
 * value, take the clicked ImageView. They open the settings dialog, bring the main activity
 * forward, or show the panel buttons, and each logs an analytics event.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.content.Intent
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.ga.speed.automatictap.autoclicker.clicker.DialogAction
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.FeedbackUtils
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import taskdata.ModelMapper

/**
 * 动作处理器，用于响应浮窗中各个按钮的交互事件。
 * 通过 when 结构根据 actionId 区分使用场景。
 *
 * @param controller 浮窗控制器实例，提供底层操作接口。
 * @param actionId 操作类型标识，用于区分不同按钮的行为。
 */
class FloatActionHandler(private val controller: FloatControlManager, private val actionId: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Id 0 expects a DialogAction and every other id expects an ImageView; an argument of the
        // wrong type throws ClassCastException at the cast.
        when (actionId) {
            0 -> {
                val action = p1 as DialogAction
                // Any action other than OK or SAVE does nothing. For OK, the running flag is
                // cleared before the main activity is launched.
                if (action == DialogAction.OK) {
                    ClickerRegistry.ClickerEvents.setRunning(false)
                    FeedbackUtils.launchMainActivity(controller.service)
                } else if (action == DialogAction.SAVE) {
                    // The current task state is converted to a storable entity, which the
                    // save/load dialog receives.
                    val model = ModelMapper.toEntity(ClickerState.task)
                    FloatMenuSaveOrLoadConfigDialog(controller.service, model).show()
                }
            }

            1 -> {
                val view = p1 as ImageView
                val taskState = ClickerState.task
                // The dialog edits the current task's config; its third argument is passed as
                // null.
                FloatMenuSettingDialog(
                    controller.service,
                    taskState.config,
                    null
                ).show()
                AnalyticsManager.logEvent("float_single_setting", null)
            }

            2 -> {
                val backHomeView = p1 as ImageView
                val service: CoreService = controller.service
                try {
                    val intent = Intent(service, MainActivity::class.java).apply {
                        // NEW_TASK is needed because the start comes from a service context, which
                        // has no activity task of its own.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    }
                    // Any exception from starting the activity is swallowed, so the back-home
                    // event below is logged either way.
                    ActivityUtils.startActivity(intent)
                } catch (e: Exception) {
                }
                AnalyticsManager.logEvent("float_single_back_home", null)
            }

            else -> {
                val foldView = p1 as ImageView
                // Every id outside 0 to 2 lands here and sets the panel buttons visible.
                controller.setButtonsVisible(true)
                AnalyticsManager.logEvent("float_single_fold", null)
            }
        }
    }
}
