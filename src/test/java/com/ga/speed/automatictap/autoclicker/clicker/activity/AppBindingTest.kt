package com.ga.speed.automatictap.autoclicker.clicker.activity

import action.ActionType
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.task2.TaskDao
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.ProgrammeType
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppAutoOpenDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppSelectDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatMultiPanel
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.startServiceAndHomeTab
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.manager.AppManager
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.lorrofen.okads.admob.AdUtils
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Configs bound to apps: from a config's menu, and in the auto-open manager. */
@RunWith(RobolectricTestRunner::class)
class AppBindingTest {

    private val game = "com.example.game"

    /** A new process: no VIP, no bindings. */
    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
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

    /** An installed app with a launcher activity. */
    private fun installGame() {
        val info = ResolveInfo().apply {
            nonLocalizedLabel = "Game"
            activityInfo = ActivityInfo().apply {
                packageName = game
                name = "$game.Main"
                applicationInfo = ApplicationInfo().apply { packageName = game }
            }
        }
        val launcher = Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(launcher, info)
    }

    private fun row(root: View, list: RecyclerView, position: Int): View {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun clickRow(root: View, list: RecyclerView, position: Int) {
        row(root, list, position).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : DialogFragment> shownDialog(activity: FragmentActivity, tag: String): T {
        lateinit var found: T
        waitUntil("$tag shown") { (activity.supportFragmentManager.findFragmentByTag(tag) as? T)?.also { found = it }?.dialog != null }
        return found
    }

    private val Dialog.root: View get() = window!!.decorView

    @Test
    fun aConfigMenuBindsTheConfigToAnApp() {
        installGame()
        val id = db { it.insertTaskForId(TaskEntity(name = "Farm", extFloatModeType = "SINGLE_MODE")) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNav.selectedItemId = R.id.tabConfigFragment
        val tab = main.supportFragmentManager.fragments.filterIsInstance<TabConfigFragment>().single()
        waitUntil("listed") { tab.adapter!!.items.size == 1 }
        row(tab.binding.root, tab.binding.rvConfig, 0).findViewById<View>(R.id.ivAddApp).performClick()

        val sheet = shownDialog<AppSelectDialogFragment>(main, "dialog_app_select")
        waitUntil("apps") { sheet.adapter!!.items.any { it.packageName == game } }
        clickRow(sheet.dialog!!.root, sheet.binding!!.rvAppSelectList, sheet.adapter!!.items.indexOfFirst { it.packageName == game })
        sheet.binding!!.tvConfirm.performClick()
        // the sheet saves in its own view model's scope, which its removal (on the main looper) cancels
        // if the save has not started yet: wait for the table without running the looper
        assertTrue(generateSequence { Thread.sleep(10); db { it.getTaskById(id)!!.pName } }.take(300).any { it == game })
    }

    @Test
    fun aConfigBoundToAnAppShowsInTheAutoOpenManagerAndOpensWhenTheAppComesToTheFront() {
        installGame()
        val targets = listOf(100 to 200, 300 to 400)
        val steps = targets.map { (x, y) -> StepModel(actions = arrayListOf(ActionModel(command = ActionType.SCREEN_CLICK, param = Param.ScreenClick(x.toFloat(), y.toFloat())))) }
        val id = db { it.insertTaskForId(TaskEntity(name = "Farm", steps = steps, extFloatModeType = "MULTI_MODE")) }
        val manager = Robolectric.buildActivity(AppLaunchManagerActivity::class.java).setup().get()
        waitUntil("apps") { manager.adapter!!.items.any { it.packageName == game } }
        val row = manager.adapter!!.items.indexOfFirst { it.packageName == game }
        clickRow(manager.binding.root, manager.binding.recyclerView, row)

        val choice = shownDialog<AppAutoOpenDialogFragment>(manager, "DialogAppAutoOpenFragment")
        waitUntil("configs") { choice.adapter!!.items.size == 1 }
        clickRow(choice.dialog!!.root, choice.binding.rvConfig, 0)
        // behind the gate: without VIP the choice is not saved and the subscription page opens
        choice.binding.tvConfirm.performClick()
        assertEquals(SubscribeDetailsActivity::class.java.name, shadowOf(manager).nextStartedActivity.component?.className)
        assertTrue(AppManager.getConfigList().isEmpty())

        BillingClient.TestHooks.addOwnedPurchase(
            BillingClient.ProductType.INAPP,
            Purchase("""{"productId":"inapp_lifetime_vip","purchaseToken":"vip","purchaseTime":1,"acknowledged":true}""", "sig")
        )
        BillingDataSource.getInstance(RuntimeEnvironment.getApplication()).restorePurchases()
        waitUntil("VIP") { AdUtils.isVip }
        choice.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProgrammeType.CONFIG, manager.adapter!!.items[row].programmeType)

        val again = Robolectric.buildActivity(AppLaunchManagerActivity::class.java).setup().get()
        waitUntil("bound app listed") { again.adapter!!.items.any { it.packageName == game && it.configId == id } }
        assertEquals(ProgrammeType.CONFIG, again.adapter!!.items.single { it.packageName == game }.programmeType)

        // the service hears which app comes to the front: an unbound one opens nothing, the bound
        // one opens its config's mode with the targets where they were saved
        val service = startServiceAndHomeTab().first
        fun toFront(app: String) = service.get().onAccessibilityEvent(
            AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = app }
        )
        toFront("com.example.other")
        repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(ClickerState.running)
        toFront(game)
        waitUntil("the config's mode") { service.get().runner is FloatMultiPanel }
        val panel = service.get().runner as FloatMultiPanel
        val radius = AnalyticsManager.getTargetSize(service.get()) / 2
        assertEquals(targets, ClickerState.task.steps.map { step ->
            panel.views[panel.targetTagPrefix + step.hashCode() + step.actions[0].hashCode()]!!.run { x + radius to y + radius }
        })
        service.destroy()

        // switched off again: "no config" removes the binding
        clickRow(again.binding.root, again.binding.recyclerView, row)
        val off = shownDialog<AppAutoOpenDialogFragment>(again, "DialogAppAutoOpenFragment")
        off.binding.lineNoConfig.performClick()
        off.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProgrammeType.NULL, again.adapter!!.items[row].programmeType)
        assertTrue(AppManager.getConfigList().isEmpty())
    }
}
