package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.dialog.AccessibilityPromptDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The accessibility consent screen, the tip over the system settings and the permissions screen. */
@RunWith(RobolectricTestRunner::class)
class AccessibilityGuidesTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Each test is a new process: the static Application is this test's. */
    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The screens started since the last call, oldest first. */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    private fun switchServiceOn() {
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            app.packageName + "/com.ga.speed.automatictap.autoclicker.clicker.service.CoreService"
        )
    }

    @Test
    fun consentOpensTheSettingsWithTheTipAndTheServiceTurnsTheSwitchOn() {
        val controller = Robolectric.buildActivity(AccessibilityAgreementsActivity::class.java).setup()
        val screen = controller.get()
        idle()
        assertFalse(screen.binding.ivOpen.isChecked)
        screen.binding.tvAllow.performClick()
        assertTrue(PreferenceHelper.getInstance().prefs.getBoolean("isAgreeAccAgreement", false))
        val (settings, tip) = started()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.action)
        assertEquals(AccessibilityGuidanceActivity::class.java.name, tip.component?.className)

        // The tip: its close button after 5 s, "don't show again", and it closes itself after 8 s.
        val guidance = Robolectric.buildActivity(AccessibilityGuidanceActivity::class.java, tip).setup().get()
        assertEquals(View.GONE, guidance.binding.ivCloseTip.visibility)
        idle(5000)
        assertEquals(View.VISIBLE, guidance.binding.ivCloseTip.visibility)
        guidance.binding.cbNoDisplayed.performClick()
        assertFalse(guidance.isFinishing)
        idle(3000)
        assertTrue(guidance.isFinishing)

        // Back from the settings with the service on: the switch shows it.
        switchServiceOn()
        controller.pause().resume()
        assertTrue(screen.binding.ivOpen.isChecked)
        // The switch asks again, now without the tip.
        screen.binding.ivOpen.performClick()
        assertEquals(listOf(Settings.ACTION_ACCESSIBILITY_SETTINGS), started().map { it.action })
        screen.binding.tvCancel.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theGateAsksForTheServiceOnlyWhileItIsOff() {
        val screen = Robolectric.buildActivity(RequiredPermissionsActivity::class.java).setup().get()
        assertTrue(AnalyticsManager.shouldIntercept(screen))
        val prompt = ShadowDialog.getLatestDialog() as AccessibilityPromptDialog
        prompt.findViewById<TextView>(R.id.tvGoSetting)!!.performClick()
        assertFalse(prompt.isShowing)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().first().action)
        switchServiceOn()
        assertFalse(AnalyticsManager.shouldIntercept(screen))
    }

    @Test
    fun permissionsScreenAsksForEachPermissionAndShowsItsState() {
        val settings = ComponentName("com.android.settings", "RequestIgnoreBatteryOptimizations")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(settings)
            addIntentFilterForActivity(settings, IntentFilter(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                addAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                addCategory("android.intent.category.DEFAULT")
                addDataScheme("package")
            })
        }
        val controller = Robolectric.buildActivity(RequiredPermissionsActivity::class.java).setup()
        val screen = controller.get()
        val off = screen.getString(R.string.act_permission_not_granted)
        assertEquals(off, screen.binding.tvAccessibilityState.text.toString())
        assertEquals(off, screen.binding.tvBatteryState.text.toString())

        screen.binding.lineAccessibility.performClick()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started().first().action)
        screen.binding.lineBattery.performClick()
        val battery = started().single()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.action)
        assertEquals("package:" + screen.packageName, battery.dataString)

        switchServiceOn()
        val power = app.getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(screen.packageName, true)
        controller.pause().resume()
        val on = screen.getString(R.string.act_permission_granted)
        assertEquals(on, screen.binding.tvAccessibilityState.text.toString())
        assertEquals(on, screen.binding.tvBatteryState.text.toString())
        // Already exempt: nothing more to ask.
        screen.binding.lineBattery.performClick()
        assertEquals(emptyList<Intent>(), started())
        screen.binding.ivClose.performClick()
        assertTrue(screen.isFinishing)
    }
}
