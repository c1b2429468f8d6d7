/*
 * Base class for the floating-panel runners of the accessibility service. A runner subscribes to
 * clicker commands with register and unsubscribes with release, which also recycles every floating
 * window kept in views. Each command shows its name as a message, except the null-pointer command,
 * whose throwable goes to Crashlytics. A companion helper copies the service configuration and
 * sets light or dark mode from the menu-theme preference.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.accessibilityservice.AccessibilityService
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.manager.CrashlyticsHolder
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerRegistry
import command.CommandType
import app.task.FloatWindow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import listener.CommandListener
import java.util.LinkedHashMap

abstract class RunnerBase(
    @JvmField val service: CoreService
) : CommandListener {

    @JvmField val views = LinkedHashMap<String, FloatWindow>()
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the other coroutines started in
     * this scope.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    companion object {
        @JvmStatic
        fun themedConfiguration(mService: AccessibilityService): Configuration {
            val config = Configuration(mService.resources.configuration)
            val prefs = PreferenceHelper.instance.prefs
            // Theme type 1, which is also the default, forces light mode; any other stored value
            // forces night mode.
            if (prefs.getInt("key_menuThemeSelectedType", 1) == 1) {
                config.uiMode = Configuration.UI_MODE_NIGHT_NO
            } else {
                config.uiMode = Configuration.UI_MODE_NIGHT_YES
            }
            return config
        }
    }

    final override fun onCommand(cmd: CommandType) {
        if (cmd == CommandType.COMMAND_RUN_NULL_POINTER) {
            val throwable = cmd.throwable
            if (throwable != null) {
                CrashlyticsHolder.crashlytics.recordException(throwable)
            }
            return
        }
        val text = cmd.name
        ProgressDialogHelper.showMessage(service, text)
    }

    open fun release() {
        ClickerRegistry.actionListeners.remove(this)
        for (window in this.views.values) {
            window.recycle()
        }
        this.views.clear()
    }

    open fun register() {
        val listeners = ClickerRegistry.actionListeners
        // Removing first keeps repeated register calls from adding this runner more than once.
        listeners.remove(this)
        listeners.add(this)
    }
}
