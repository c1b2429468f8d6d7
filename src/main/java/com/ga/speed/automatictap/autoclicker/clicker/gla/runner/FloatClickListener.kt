package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import taskdata.ModelMapper
import app.adapters.ConfigCallbacks

/**
 * kind selects the action: 0 start, 1 save or load config, 2 service menu, anything else hides the
 * buttons.
 */
class FloatClickListener(
    val runner: FloatControlManager,
    val kind: Int
) : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        when(kind) {
            0 -> {
                val steps = ClickerState.task.steps
                val service = runner.service

                // An empty task shows a toast and returns without starting or logging.
                if (steps.isEmpty()) {
                    ConfigCallbacks.showStringToast(service.resources, R.string.text_no_action, "getString(...)", service)
                    return
                }

                // Starts only if at least one step is enabled. When controller is null nothing
                // starts, but the event is still logged.
                val hasEnabled = steps.any { it.isEnable }
                if (hasEnabled) {
                    ClickerRegistry.controller?.start()
                    AnalyticsManager.logEvent("float_single_start_run", null)
                } else {
                    ConfigCallbacks.showStringToast(service.resources, R.string.text_action_disabled_desc, "getString(...)", service)
                }
            }
            1 -> {
                // The dialog gets the mapped entity rather than the live task.
                val taskEntity = ModelMapper.toEntity(ClickerState.task)
                FloatMenuSaveOrLoadConfigDialog(runner.service, taskEntity).show()

                AnalyticsManager.logEvent("float_single_save_config", null)
            }
            2 -> {
                ServiceMenuDialog(runner.service, FloatActionHandler(runner, 0)).show()

                AnalyticsManager.logEvent("float_single_close_float", null)
            }
            else -> {
                runner.setButtonsVisible(false)

                AnalyticsManager.logEvent("float_single_unfold", null)
            }
        }
    }
}
