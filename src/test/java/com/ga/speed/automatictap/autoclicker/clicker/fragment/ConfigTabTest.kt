package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.task2.TaskDao
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DeleteConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ExitDialog
import action.ActionType
import android.provider.Settings
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import com.lorrofen.okauto.model.StepModel
import floatmode.FloatModeType
import org.robolectric.RuntimeEnvironment
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import entity.TaskEntity
import json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

/** The configs tab of the main screen against the real `tasks` table. */
@RunWith(RobolectricTestRunner::class)
class ConfigTabTest {

    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
        stopKoin()
        resetProcessState()
    }

    private val dao: TaskDao get() = GlobalContext.get().get()

    /** Room refuses the main thread: the test reads and writes the table from IO. */
    private fun <T> db(block: (TaskDao) -> T): T = runBlocking(Dispatchers.IO) { block(dao) }

    private fun waitUntil(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    private fun save(name: String, createdAt: Long, mode: String = "SINGLE_MODE") = db {
        it.insertTaskForId(
            TaskEntity(name = name, createdAt = createdAt, updateAt = createdAt, extFloatModeType = mode, steps = listOf(StepModel(actions = arrayListOf(ActionModel(command = ActionType.SCREEN_CLICK, param = Param.ScreenClick(5f, 6f))))))
        )
    }

    private fun openTab(): Pair<MainActivity, TabConfigFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNav.selectedItemId = R.id.tabConfigFragment
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabConfigFragment>().single()
        return main to tab
    }

    /** The names the list shows, in order (waits until there are n rows). */
    private fun shown(tab: TabConfigFragment, n: Int): List<String> {
        waitUntil("$n rows") { tab.adapter!!.items.size == n }
        return tab.adapter!!.items.map { it.name }
    }

    private fun row(root: View, list: RecyclerView, position: Int): View {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun row(tab: TabConfigFragment, position: Int, id: Int): View =
        row(tab.binding.rvConfig, tab.binding.rvConfig, position).findViewById(id)

    /** Picks an item of the config's more menu: 0 rename, 1 copy, 2 delete, 3 export, 4 pin. */
    private fun more(tab: TabConfigFragment, position: Int, item: Int) {
        row(tab, position, R.id.ivConfigMore).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(item))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun moreMenuRenamesCopiesPinsAndDeletes() {
        save("alpha", 1000)
        save("beta", 2000)
        val (_, tab) = openTab()
        // default order: creation time, oldest first, pinned first
        assertEquals(listOf("alpha", "beta"), shown(tab, 2))

        more(tab, 1, 4)
        waitUntil("beta pinned") { tab.adapter!!.items.firstOrNull()?.name == "beta" }
        assertEquals(listOf("beta", "alpha"), shown(tab, 2))
        assertTrue(db { it.getTaskByName("beta") }!!.isPinned)

        more(tab, 1, 0)
        (ShadowDialog.getLatestDialog() as ExitDialog).apply {
            (inputBinding.editText as android.widget.EditText).setText("gamma")
            findViewById<View>(R.id.tvConfirm).performClick()
        }
        // the rename edits the listed item in place: wait for the table
        waitUntil("renamed") { db { it.getTaskByName("alpha") } == null }
        assertEquals(listOf("beta", "gamma"), shown(tab, 2))

        more(tab, 1, 1)
        assertEquals(listOf("beta", "gamma", "gamma"), shown(tab, 3))
        assertEquals(3, db { it.count() })

        more(tab, 0, 2)
        (ShadowDialog.getLatestDialog() as DeleteConfirmDialog).findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(listOf("gamma", "gamma"), shown(tab, 2))
        assertEquals(null, db { it.getTaskByName("beta") })
    }

    @Test
    fun sortPanelReordersTheList() {
        save("b", 1000)
        save("c", 2000)
        save("a", 3000)
        val (_, tab) = openTab()
        assertEquals(listOf("b", "c", "a"), shown(tab, 3))
        tab.binding.sortPanel.lineSortingName.performClick()
        waitUntil("by name") { tab.adapter!!.items.map { it.name } == listOf("a", "b", "c") }
        tab.binding.sortPanel.ivAscOrDesc.performClick()
        waitUntil("by name, descending") { tab.adapter!!.items.map { it.name } == listOf("c", "b", "a") }
        tab.binding.sortPanel.lineStCreationTime.performClick()
        waitUntil("newest first") { tab.adapter!!.items.map { it.name } == listOf("a", "c", "b") }
    }

    @Test
    fun editModeDeletesTheSelectedConfigs() {
        save("one", 1000)
        save("two", 2000)
        save("three", 3000)
        val (_, tab) = openTab()
        shown(tab, 3)
        val toolbar = tab.binding.dashboard
        toolbar.ivCloseOkAuto.performClick()
        assertEquals(View.GONE, toolbar.dashboardLayout.visibility)
        row(tab, 0, R.id.ivSelected).performClick()
        row(tab, 2, R.id.ivSelected).performClick()
        row(tab, 2, R.id.ivSelected).performClick()
        row(tab, 2, R.id.ivSelected).performClick()
        toolbar.ivCollapsed.performClick()
        assertEquals(listOf("two"), shown(tab, 1))
        assertEquals(1, db { it.count() })
        assertEquals(View.VISIBLE, toolbar.dashboardLayout.visibility)
    }

    private fun answer(main: MainActivity, uri: Uri) {
        val started = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun exportThenImportGivesAnEqualTaskUnderANewIdButNotFromAFileOfOneMebibyte() {
        save("exported", 1000)
        val (main, tab) = openTab()
        shown(tab, 1)
        val file = File(main.cacheDir, "config.txt")
        more(tab, 0, 3)
        answer(main, Uri.fromFile(file))
        waitUntil("file written") { file.length() > 0 }

        tab.binding.dashboard.contentFrame.performClick()
        answer(main, Uri.fromFile(file))
        shown(tab, 2)
        val (old, new) = db { listOf(it.getTaskById(1)!!, it.getTaskById(2)!!) }
        assertEquals(2L, new.id)
        val json = GsonProvider.gson
        assertEquals(json.toJson(old), json.toJson(new.copy(id = 1, createdAt = old.createdAt, updateAt = old.updateAt)))

        // the same file grown to 1 MiB by line breaks (which Base64 skips) is refused
        file.appendText("\n".repeat(1024 * 1024 - file.length().toInt()))
        Thread.sleep(500) // the import button drops taps within 500 ms (real time) of the last one
        tab.binding.dashboard.contentFrame.performClick()
        answer(main, Uri.fromFile(file))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, db { it.count() })
    }

    @Test
    fun importAtThreeConfigsWithoutVipOpensTheSubscriptionPage() {
        save("1", 1); save("2", 2); save("3", 3)
        val (main, tab) = openTab()
        shown(tab, 3)
        tab.binding.dashboard.contentFrame.performClick()
        assertEquals(SubscribeDetailsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    /** With the accessibility service on: run from the tab, and the picker of the home tab. */
    @Test
    fun aConfigOpensItsModeFromTheTabOrThePicker() {
        save("tap", 1000)
        save("corner", 2000, "FOUR_CORNER_MODE")
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${app.packageName}/${CoreService::class.java.name}")
        val service = Robolectric.buildService(CoreService::class.java).create().get().apply { setup() }
        try {
            val (main, tab) = openTab()
            shown(tab, 2)
            row(tab, 0, R.id.ivRunConfig).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("tap", ClickerState.task.name)
            assertTrue(service.runner is FloatControlManager)
            ClickerRegistry.ClickerEvents.setRunning(false)

            val home = main.supportFragmentManager.fragments.filterIsInstance<TabHomeFragment>().single()
            fun openSingle(): ConfigListFragment {
                home.binding.inSingle.tvOpen.performClick()
                lateinit var picker: ConfigListFragment
                waitUntil("picker") {
                    (main.supportFragmentManager.findFragmentByTag("dialog_config_select") as? ConfigListFragment)
                        ?.takeIf { it.adapter?.items?.isNotEmpty() == true }?.also { picker = it } != null
                }
                return picker
            }

            val picker = openSingle()
            // only the configs of the mode being opened
            assertEquals(listOf("tap"), picker.adapter!!.items.map { it.name })
            row(picker.dialog!!.window!!.decorView, picker.binding.rvConfig, 0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("tap", ClickerState.task.name)
            assertTrue(ClickerState.running)
            assertTrue(service.runner is FloatControlManager)

            ClickerRegistry.ClickerEvents.setRunning(false)
            shadowOf(Looper.getMainLooper()).idle()
            openSingle().binding.tvCreateConfig.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(FloatModeType.SINGLE_MODE, FloatModeType.of(ClickerState.task.tag))
            assertEquals("", ClickerState.task.name)
            assertTrue(service.runner is FloatControlManager)
        } finally {
            service.teardown()
        }
    }
}
