package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import action.ActionType
import androidx.recyclerview.widget.RecyclerView
import app.task2.TaskDao
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The floating save/load panel (FloatMenuSaveOrLoadConfigDialog) on the running service. */
@RunWith(RobolectricTestRunner::class)
class SaveOrLoadConfigPanelTest {

    private lateinit var service: CoreService

    @Before
    fun startService() {
        resetProcessState()
        service = Robolectric.buildService(CoreService::class.java).create().get().apply { setup() }
    }

    @After
    fun tearDown() {
        service.teardown()
        stopKoin()
        resetProcessState()
    }

    private fun <T> db(block: (TaskDao) -> T): T = runBlocking(Dispatchers.IO) { block(GlobalContext.get().get()) }

    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    /** A task of single mode with [clicks] taps, as a panel hands it over. */
    private fun task(clicks: Int = 1, name: String = "") = TaskEntity(
        name = name, extFloatModeType = "SINGLE_MODE",
        steps = listOf(StepModel(actions = ArrayList((1..clicks).map { ActionModel(command = ActionType.SCREEN_CLICK, param = Param.ScreenClick(10f * it, 20f)) })))
    )

    private fun laidOut(dialog: Dialog) = dialog.window!!.decorView.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** Opens the panel and waits until the save page has its name (set once the configs are read). */
    private fun panel(task: TaskEntity): FloatMenuSaveOrLoadConfigDialog {
        val panel = FloatMenuSaveOrLoadConfigDialog(service, task)
        panel.show()
        waitUntil("save page") { laidOut(panel).findViewById<EditText>(R.id.etConfigName)?.text?.isNotEmpty() == true }
        return panel
    }

    private fun saveAs(panel: FloatMenuSaveOrLoadConfigDialog, name: String) {
        val page = laidOut(panel)
        page.findViewById<EditText>(R.id.etConfigName).setText(name)
        page.findViewById<View>(R.id.tvSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aConfigSavedFromThePanelShowsInTheConfigsTab() {
        val panel = panel(task())
        assertEquals("Config 1", panel.window!!.decorView.findViewById<EditText>(R.id.etConfigName).text.toString())
        saveAs(panel, "Morning")
        assertFalse(panel.isShowing)
        waitUntil("saved") { db { it.count() } == 1 }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNav.selectedItemId = R.id.tabConfigFragment
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabConfigFragment>().single()
        waitUntil("listed") { tab.adapter!!.items.map { it.name } == listOf("Morning") }
        assertEquals("SINGLE_MODE", tab.adapter!!.items[0].extFloatModeType)
    }

    @Test
    fun theSameNameOverwritesOnlyAfterConfirming() {
        val id = db { it.insertTaskForId(task(1, "Morning")) }
        val first = panel(task(2))
        saveAs(first, "Morning")
        val ask = ShadowDialog.getLatestDialog() as ConfigOverrideConfirmDialog
        assertEquals(View.INVISIBLE, first.binding.contentLayout.visibility)
        ask.binding.tvCancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, first.binding.contentLayout.visibility)
        assertEquals(1, db { it.getTaskById(id)!!.steps[0].actions.size })

        saveAs(first, "Morning")
        (ShadowDialog.getLatestDialog() as ConfigOverrideConfirmDialog).binding.tvConfirm.performClick()
        waitUntil("overwritten") { db { it.getTaskById(id)!!.steps[0].actions.size } == 2 }
        assertEquals(1, db { it.count() })
        assertFalse(first.isShowing)
    }

    @Test
    fun aFourthNewConfigWithoutVipShowsTheUpgradeHint() {
        for (n in 1..3) db { it.insertTaskForId(task(1, "c$n")) }
        val panel = panel(task())
        assertEquals("Config 4", panel.window!!.decorView.findViewById<EditText>(R.id.etConfigName).text.toString())
        saveAs(panel, "fourth")
        val tips = panel.window!!.decorView.findViewById<TextView>(R.id.tvTips)
        assertEquals(service.getString(R.string.upgrade_vip_hint), tips.text.toString())
        assertEquals(View.VISIBLE, tips.visibility)
        assertTrue(panel.isShowing)
        Thread.sleep(200)
        assertEquals(3, db { it.count() })
    }

    @Test
    fun loadingASavedConfigOpensItsModeOnTheService() {
        db { it.insertTaskForId(task(3, "Evening")) }
        val panel = panel(task())
        panel.binding.ivTabLoading.performClick()
        lateinit var list: RecyclerView
        waitUntil("load page") {
            list = laidOut(panel).findViewById(R.id.rvConfig)
            list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(panel.isShowing)
        assertEquals("Evening", ClickerState.task.name)
        assertEquals(3, ClickerState.task.steps[0].actions.size)
        assertTrue(ClickerState.running)
        assertTrue(service.runner is FloatControlManager)
    }
}
