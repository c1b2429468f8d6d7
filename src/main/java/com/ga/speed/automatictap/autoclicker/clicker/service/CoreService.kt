package com.ga.speed.automatictap.autoclicker.clicker.service

import android.view.accessibility.AccessibilityEvent
import app.task2.TaskDao
import app.util.AndroidUtils
import com.ga.speed.automatictap.autoclicker.clicker.ProgrammeType
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ActionRunner
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatCornerManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMenuRunner
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMultiPanel
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.RunnerBase
import com.ga.speed.automatictap.autoclicker.clicker.manager.AppManager
import com.lorrofen.okauto.clicker.BaseOkClickerAccessibilityService
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import floatmode.FloatModeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ServiceLifecycleListener
import org.koin.core.context.GlobalContext
import taskdata.ModelMapper

/**
 * The app's accessibility service. While the floating session is on (ClickerState.running) it
 * shows the runner of the task's mode: its panels and target windows over other apps; the runner
 * is released when the session is switched off. An app bound to a config opens that config.
 */
class CoreService : BaseOkClickerAccessibilityService(), ServiceLifecycleListener {

    /** The runner shown for the current task, or null while the session is off. */
    var runner: RunnerBase? = null
        private set

    override fun setup() {
        super.setup()
        ClickerRegistry.stateListeners.remove(this)
        ClickerRegistry.stateListeners.add(this)
        // A session switched on before the service connected is shown now.
        if (ClickerState.running && runner == null) {
            onRunningChanged(true)
        }
    }

    override fun teardown() {
        ClickerRegistry.stateListeners.remove(this)
        releaseRunner()
        super.teardown()
    }

    override fun onRunningChanged(running: Boolean) {
        releaseRunner()
        if (running && ClickerState.running) {
            // A new task starts from the idle state, before its runner listens.
            ClickerRegistry.controller?.reset()
            val next = createRunner(FloatModeType.of(ClickerState.task.tag))
            runner = next
            next?.register()
        }
    }

    /**
     * An app coming to the front that the app manager bound to a config (ProgrammeType.CONFIG)
     * opens that config's mode, as the configs tab's run does, unless a mode is running.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event?.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || ClickerState.running) return
        val bound = AppManager.getConfigList().firstOrNull {
            it.packageName == event.packageName?.toString() && it.programmeType == ProgrammeType.CONFIG
        } ?: return
        val configId = bound.configId ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val task = GlobalContext.get().get<TaskDao>().getTaskById(configId) ?: return@launch
            withContext(Dispatchers.Main) {
                if (!ClickerState.running) ClickerRegistry.ClickerEvents.setTaskModel(ModelMapper.toTaskModel(task))
            }
        }
    }

    private fun createRunner(mode: FloatModeType): RunnerBase? = when (mode) {
        FloatModeType.SINGLE_MODE -> FloatControlManager(this)
        FloatModeType.FOUR_CORNER_MODE -> FloatCornerManager(this)
        FloatModeType.MULTI_MODE -> FloatMultiPanel(this)
        FloatModeType.SYNC_MODE -> FloatMenuRunner(this)
        FloatModeType.RECORDING_MODE -> ActionRunner(this)
        FloatModeType.EMPTY -> null
    }

    private fun releaseRunner() {
        val current = runner ?: return
        runner = null
        current.release()
    }

    companion object {
        /** Opens the system's accessibility settings at this service. */
        @JvmStatic
        fun jumpAccessServiceSettingsActivity() {
            AndroidUtils.openAccessibilityForGoogle(AndroidUtils.getApplication())
        }
    }
}
