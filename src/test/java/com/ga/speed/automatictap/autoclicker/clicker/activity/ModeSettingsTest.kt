package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CountInputDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SpeedingTipsDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.StopAfterDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import android.provider.Settings
import app.binding2.ActivityMultiTargetSettingsBinding
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionConfig
import com.lorrofen.okauto.model.TaskConfig
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import com.ga.speed.automatictap.autoclicker.clicker.LauncherStartTest.Companion.freshInstall
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import overlay.ActionConfig2
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ModeSettingsTest {
    private val prefs get() = PreferenceHelper.getInstance().prefs

    @Before
    fun setUp() {
        freshInstall()
        ActionConfig2.values().forEach { it.reset() }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    private fun click(v: View) { v.performClick(); idle() }

    private fun enterCount(text: String) {
        (latest() as CountInputDialog<*>).apply { binding.editNumber.setText(text); click(binding.tvConfirm) }
    }

    private fun enterDuration(text: String, unitIndex: Int = 0) {
        (latest() as DurationEditDialog).apply {
            binding.editDurationTime.setText(text)
            binding.spinnerIntervalUnit.setSelection(unitIndex); idle()
            click(binding.tvConfirm)
        }
    }

    private fun pickSpeed(b: ActivityMultiTargetSettingsBinding, name: String) {
        b.rvSpeed.measure(0, 0); b.rvSpeed.layout(0, 0, 1080, 400)
        val position = listOf("DEFAULT", "MAX", "CUSTOMIZE").indexOf(name)
        click(b.rvSpeed.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    private fun reset(b: ActivityMultiTargetSettingsBinding) {
        click(b.inToolbar.leftIcon)
        click((latest() as ConfirmDialog).findViewById(R.id.tvConfirm))
    }

    @Test
    fun homeTabOpensEachModeSettingsAndIntroduction() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = main.supportFragmentManager.fragments.first { it is TabHomeFragment } as TabHomeFragment
        val b = home.binding
        val routes = listOf(
            b.inSingle.ivSetting to SingleOrCornerTargetSettingsActivity::class.java,
            b.inFourCorners.ivSetting to SingleOrCornerTargetSettingsActivity::class.java,
            b.inMulti.ivSetting to MultiTargetSettingsActivity::class.java,
            b.inSync.ivSetting to SyncTargetSettingsActivity::class.java,
            b.inRecording.ivSetting to RecordTargetSettingsActivity::class.java,
            b.inSingle.ivDesc to SingleTargetDescriptionActivity::class.java,
            b.inFourCorners.ivDesc to FourCornerDescriptionActivity::class.java,
            b.inMulti.ivDesc to MultiTargetDescriptionActivity::class.java,
            b.inSync.ivDesc to MultiTargetDescriptionActivity::class.java,
            b.inRecording.ivDesc to RecordingDescriptionActivity::class.java,
        )
        val bodies = mutableListOf<String>()
        val titles = routes.map { (view, cls) ->
            click(view)
            val started = shadowOf(main).nextStartedActivity
            // Through the interstitial cover, the screen to open is named in an extra.
            val target = started.getStringExtra("args_inter_ad_destination") ?: started.component!!.className
            assertEquals(cls.name, target)
            val screen = open(cls, Intent(started).setClassName(main, target))
            if (screen is SingleTargetDescriptionActivity) {
                // The intro's panel switches between play and stop every second.
                val play = screen.binding.include.dashboard.ivLaunchSolution as ImageView
                val shown = (1..2).map { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); shadowOf(play.drawable).createdFromResId }
                assertEquals(listOf(R.drawable.float_panel_v_play, R.drawable.float_panel_v_stop), shown)
            }
            val title = screen.findViewById<TextView>(R.id.tvTitle).text.toString()
            if (screen is MultiTargetDescriptionActivity) bodies += screen.findViewById<TextView>(R.id.tvDesc).text.toString()
            click(screen.findViewById(R.id.ivBack))
            assertTrue(cls.simpleName, screen.isFinishing)
            title
        }
        assertEquals(main.getString(R.string.act_settings_target_single), titles[0])
        assertEquals(main.getString(R.string.act_settings_target_corner), titles[1])
        assertEquals(main.getString(R.string.text_multi_target_mode) + "-" + main.getString(R.string.text_introduction), titles[7])
        assertEquals(main.getString(R.string.text_synchronous_mode) + "-" + main.getString(R.string.text_introduction), titles[8])
        assertEquals(listOf(main.getString(R.string.act_multi_desc), main.getString(R.string.act_sync_desc)), bodies)
    }

    @Test
    fun multiSettingsDialogsStoreShowAndRefuse() {
        val a = open(MultiTargetSettingsActivity::class.java)
        val b = a.binding
        // The speeding tip opens with the screen; "don't show again" is remembered.
        assertTrue(latest() is SpeedingTipsDialog)
        click(latest().findViewById(R.id.tvNoDisplayed))
        assertFalse(prefs.getBoolean("isSpeedingTipShow", true))

        click(b.lineCyclesNumber); enterCount("5")
        assertEquals(5, ActionConfig2.Multi.actionRepeatCount)
        assertEquals("5" + a.getString(R.string.text_number_of_times), b.tvCyclesNumber.text.toString())
        // An empty entry and one below the minimum of 1 keep the count.
        for (entry in listOf("", "0")) { click(b.lineCyclesNumber); enterCount(entry) }
        assertEquals(5, ActionConfig2.Multi.actionRepeatCount)

        // A swipe lasts at least 300 ms.
        click(b.lineSwipeDurationTime); enterDuration("100")
        assertEquals(300L, ActionConfig2.Multi.actionSwipeDuration.durationMs)
        assertEquals("300ms", b.tvSwipeDurationTime.text.toString())

        click(b.lineStopAfter)
        val stop = latest() as StopAfterDialog
        click(stop.binding.lineCyclesNumber); enterCount("3")
        click(stop.binding.tvConfirm)
        assertEquals(3L, ActionConfig2.Multi.loopTargetRunCount)
        assertEquals(a.getString(R.string.text_stop_after_value, 3L), b.tvStopProgramme.text.toString())

        click(b.lineStopAfter)
        (latest() as StopAfterDialog).apply { click(binding.rbIndefinitelyRun); click(binding.tvConfirm) }
        assertEquals(0L, ActionConfig2.Multi.loopTargetRunCount)
        assertEquals("∞", b.tvStopProgramme.text.toString())
        click(b.lineStopAfter)
        (latest() as StopAfterDialog).apply { click(binding.lineCyclesNumber); enterCount("3"); click(binding.tvConfirm) }

        b.seekbar.progress = 40
        assertEquals(40, ActionConfig2.Multi.actionRandomRadius)

        // The delay and touch rows are editable with the custom speed only.
        assertFalse(b.lineDelay.isEnabled)
        pickSpeed(b, "CUSTOMIZE")
        assertTrue(b.lineDelay.isEnabled)
        assertEquals("CUSTOMIZE", prefs.getString("curMultiSelectedSpeedType", null))
        click(b.lineDelay)
        val delay = latest() as DelayEditDialog
        click(delay.binding.lineDelay); enterDuration("2", unitIndex = 1)
        click(delay.binding.tvClose)
        assertEquals(2000L, ActionConfig2.Multi.actionInterval.durationMs)
        assertEquals("2s", b.tvDelayTime.text.toString())
        assertEquals(2000L, prefs.getLong("curMultiCustomizeDelay", 0))
        assertEquals("SECONDS", prefs.getString("curMultiCustomizeDelayUnit", null))

        click(b.lineDurationTime)
        val touch = latest() as FloatTargetDurationDialog
        click(touch.binding.lineDuration); enterDuration("0")
        click(touch.binding.tvClose)
        // A touch lasts at least 1 ms.
        assertEquals(1L, ActionConfig2.Multi.actionTouchDuration.durationMs)
        assertEquals(1L, prefs.getLong("curMultiCustomizeDuration", 0))

        // A preset replaces the delay; the custom speed brings the stored one back.
        pickSpeed(b, "MAX")
        assertEquals(1L, ActionConfig2.Multi.actionInterval.durationMs)
        pickSpeed(b, "CUSTOMIZE")
        assertEquals("2s", b.tvDelayTime.text.toString())

        // A screen opened again shows what was set, and no tip.
        val again = open(MultiTargetSettingsActivity::class.java).binding
        assertFalse(latest() is SpeedingTipsDialog)
        assertEquals("5" + a.getString(R.string.text_number_of_times), again.tvCyclesNumber.text.toString())
        assertEquals(a.getString(R.string.text_stop_after_value, 3L), again.tvStopProgramme.text.toString())
        assertEquals("2s", again.tvDelayTime.text.toString())
        assertEquals("40px", again.tvSeekBarNum.text.toString())
        // What a new process starts from.
        assertEquals(3L, Gson().fromJson(prefs.getString("MultiTaskConfig", null), TaskConfig::class.java).loopTargetRunCount)
        assertEquals(5, Gson().fromJson(prefs.getString("MultiActionConfig", null), ActionConfig::class.java).repeatCount)
    }

    @Test
    fun resetRestoresTheDefaultsOnEachScreen() {
        val app = RuntimeEnvironment.getApplication()
        val single = Intent(app, SingleOrCornerTargetSettingsActivity::class.java)
        val screens = listOf(
            Triple(Intent(app, MultiTargetSettingsActivity::class.java), ActionConfig2.Multi, "Multi"),
            Triple(Intent(app, RecordTargetSettingsActivity::class.java), ActionConfig2.Recording, "Record"),
            Triple(Intent(app, SyncTargetSettingsActivity::class.java), ActionConfig2.Sync, "Sync"),
            Triple(Intent(single).putExtra("isCorner", true), ActionConfig2.Corner, "Corner"),
            Triple(single, ActionConfig2.Single, "Single"),
        )
        for ((intent, config, name) in screens) {
            @Suppress("UNCHECKED_CAST")
            val a = open(Class.forName(intent.component!!.className) as Class<BaseViewBindActivity<*>>, intent)
            val b = a.binding as ActivityMultiTargetSettingsBinding
            click(b.lineStopAfter)
            val stop = latest() as StopAfterDialog
            click(stop.binding.rbTotalTime)
            click(stop.binding.lineStopOfTime); enterDuration("2", unitIndex = 2)
            click(stop.binding.tvConfirm)
            assertEquals(name, 120_000L, config.loopTargetDuration.durationMs)
            assertEquals("2min", b.tvStopProgramme.text.toString())
            pickSpeed(b, "CUSTOMIZE")
            assertTrue(b.lineDelay.isEnabled)
            if (name == "Corner") assertEquals(0L, ActionConfig2.Single.loopTargetDuration.durationMs)

            reset(b)
            assertEquals(name, 0L, config.loopTargetDuration.durationMs)
            assertEquals("∞", b.tvStopProgramme.text.toString())
            assertEquals(100L, config.actionInterval.durationMs)
            assertFalse(b.lineDelay.isEnabled)
            assertEquals("DEFAULT", prefs.getString("cur${name}SelectedSpeedType", null))
        }
    }

    @Test
    fun singleModeRunUsesTheStoredSettings() {
        val b = open(SingleOrCornerTargetSettingsActivity::class.java).binding
        pickSpeed(b, "CUSTOMIZE")
        click(b.lineDurationTime)
        val touch = latest() as FloatTargetDurationDialog
        click(touch.binding.lineDuration); enterDuration("80")
        click(touch.binding.tvClose)
        click(b.lineStopAfter)
        val stop = latest() as StopAfterDialog
        click(stop.binding.lineCyclesNumber); enterCount("3")
        click(stop.binding.tvConfirm)

        // The service is on; the home tab opens single target mode.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            app.packageName + "/" + CoreService::class.java.name)
        ClickerRegistry.ClickerEvents.setRunning(false)
        val serviceController = Robolectric.buildService(CoreService::class.java).create()
        val service = serviceController.get()
        service.setup()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = main.supportFragmentManager.fragments.first { it is TabHomeFragment } as TabHomeFragment
        click(home.binding.inSingle.tvOpen)
        val until = System.currentTimeMillis() + 10_000
        while (service.runner == null && System.currentTimeMillis() < until) { Thread.sleep(20); idle() }
        assertEquals(3L, ClickerState.task.config.loopTargetRunCount)
        assertEquals(80L, ClickerState.task.actionConfig.touchHoldDuration.durationMs)

        click((service.runner as FloatControlManager).singleControlBinding.ivLaunchSolution)
        // Each tap waits for its gesture callback, which the test completes.
        repeat(6) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            shadowOf(service).gesturesDispatched.lastOrNull()?.let { it.callback().onCompleted(it.description()) }
        }
        val gestures = shadowOf(service).gesturesDispatched
        assertEquals(3, gestures.size)
        gestures.forEach { assertEquals(80L, it.description().getStroke(0).duration) }
        serviceController.destroy()
    }
}
