package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.os.Looper
import android.provider.Settings
import app.binding2.HomeTabBinding
import com.blankj.utilcode.util.Utils
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ProgressDialogHelper
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.lorrofen.okauto.clicker.ClickerState
import java.time.Duration
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Runs what the main looper has due within [ms]. */
fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets the main looper and the run's threads go on in small steps until [check] holds. */
fun waitUntil(what: String, check: () -> Boolean) {
    repeat(300) {
        idle(20)
        if (check()) return
        Thread.sleep(5)
    }
    fail("timed out: $what")
}

/**
 * The start of each mode test: the accessibility service, enabled in the settings and set up as when
 * the system connects it, and the main screen, whose home tab opens the modes.
 */
fun startServiceAndHomeTab(): Pair<ServiceController<CoreService>, TabHomeFragment> {
    ProgressDialogHelper.instance = null
    ClickerState.running = false
    val app = RuntimeEnvironment.getApplication()
    // Robolectric makes an application per test; the utility library keeps the first one.
    Utils.init(app)
    Settings.Secure.putString(
        app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        "${app.packageName}/${CoreService::class.java.name}"
    )
    val serviceController = Robolectric.buildService(CoreService::class.java).create()
    serviceController.get().setup()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    return serviceController to main.supportFragmentManager.fragments.filterIsInstance<TabHomeFragment>().single()
}

/** Opens a mode from its home-tab [card] and returns the runner the [service] shows for it. */
inline fun <reified T : RunnerBase> openMode(card: HomeTabBinding.ModeCard, service: CoreService): T {
    card.tvOpen.performClick()
    waitUntil("the ${T::class.java.simpleName}") { service.runner is T }
    return service.runner as T
}

/** The end of a mode test: the service goes, and the next test starts as a new process. */
fun stopServiceAsNewProcess(serviceController: ServiceController<CoreService>) {
    serviceController.destroy()
    idle(200)
    resetProcessState()
    stopKoin()
}
