package com.ga.speed.automatictap.autoclicker.clicker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import android.view.View
import app.lifecycle.ActivityLifecycleLogger
import app.task2.TaskDao
import app.taskconfig.TaskConfigRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.godlikeassist.db.GaDatabase
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.viewmodel.ConfigViewModel
import taskconfig.TaskConfigLoader
import taskconfig.TaskConfigManager
import com.blankj.utilcode.util.LanguageUtils
import com.ga.speed.automatictap.autoclicker.clicker.LauncherStartTest.Companion.freshInstall
import com.ga.speed.automatictap.autoclicker.clicker.LauncherStartTest.Companion.settle
import com.ga.speed.automatictap.autoclicker.clicker.LauncherStartTest.Companion.startFromLauncher
import com.ga.speed.automatictap.autoclicker.clicker.activity.FirstSubscribePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.IntroduceGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import com.ga.speed.automatictap.autoclicker.clicker.fragment.MineFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.init.SpManagerInitializer
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.model.StepModel
import entity.TaskEntity
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.ServerSocket
import java.time.Duration
import java.util.Locale
import java.util.concurrent.Executors

/** The start: splash, the first-run guides, the main screen, and what GaApp and Koin set up. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() {
        LanguageUtils.applySystemLanguage()
        stopKoin()
        resetProcessState()
    }

    /** Lets posted work and the guide's 300 ms animations run. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun nextScreen() = settle(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun firstStartPassesBothGuidesToMainAndTheNextStartGoesStraightThere() {
        val guide = startFromLauncher() as LanguageGuidePageActivity
        val adapter = guide.languageAdapter!!
        val german = adapter.items.indexOfFirst { it.name == "Deutsch" }
        guide.binding.recyclerView.scrollToPosition(german)
        idle()
        guide.binding.recyclerView.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        assertEquals(german, adapter.selectedPosition)
        guide.findViewById<View>(R.id.rlConfirm).performClick()

        val intro = nextScreen() as IntroduceGuidePageActivity
        assertEquals(Locale.GERMAN, LanguageUtils.getAppliedLanguage())
        assertEquals("de", intro.resources.configuration.locales[0].language)
        val pager = intro.binding.viewPager
        val back = intro.binding.btnPrevious
        val next = intro.binding.nextView
        for ((button, page) in listOf(back to 0, next to 1, next to 2, next to 2, back to 1, next to 2)) {
            button.performClick()
            idle()
            assertEquals(page, pager.currentItem)
        }
        assertEquals(View.VISIBLE, intro.binding.btnStart.visibility)
        // All three dots show, the middle one (after a 16 px dot and a 25 px gap) unselected.
        val dots = intro.binding.indicatorView
        val drawn = Bitmap.createBitmap(dots.width, dots.height, Bitmap.Config.ARGB_8888).also { dots.draw(Canvas(it)) }
        assertEquals(intro.getColor(R.color.mainBg35), drawn.getPixel(49, 8))
        intro.binding.btnStart.performClick()

        val main = nextScreen() as MainActivity
        // Neither guide stays under the main screen: Back there leaves the app.
        assertTrue(guide.isFinishing && intro.isFinishing)
        assertEquals(3, main.binding.bottomNav.menu.size())
        val tabs = listOf(TabHomeFragment::class, TabConfigFragment::class, MineFragment::class)
            .map { type -> main.supportFragmentManager.fragments.single { type.isInstance(it) } }
        assertEquals(listOf(true, false, false), tabs.map { it.isVisible })
        main.binding.bottomNav.selectedItemId = R.id.tabConfigFragment
        idle()
        assertEquals(listOf(false, true, false), tabs.map { it.isVisible })

        // A later start of a user who is not VIP: the first-run paywall, still in German; its base
        // version goes on to the main screen.
        val again = startFromLauncher() as FirstSubscribePageActivity
        assertEquals("de", again.resources.configuration.locales[0].language)
        again.binding.lineOrTryVersion.performClick()
        assertEquals(MainActivity::class.java, nextScreen().javaClass)
    }

    @Test
    fun afterOnlyTheLanguageGuideThePaywallLeadsToTheIntroWhichAVipUserSeesAtOnce() {
        PreferenceHelper.getInstance().putBoolean("isLanguageGuideCompleted", true)
        val paywall = startFromLauncher() as FirstSubscribePageActivity
        paywall.binding.lineOrTryVersion.performClick()
        assertEquals(IntroduceGuidePageActivity::class.java, nextScreen().javaClass)

        BillingClient.TestHooks.addOwnedPurchase(
            BillingClient.ProductType.INAPP,
            Purchase("""{"productId":"inapp_lifetime_vip","purchaseToken":"vip","purchaseTime":1,"acknowledged":true}""", "sig")
        )
        BillingDataSource.getInstance(RuntimeEnvironment.getApplication()).restorePurchases()
        idle()
        assertTrue(AdUtils.isVip)
        assertEquals(IntroduceGuidePageActivity::class.java, startFromLauncher().javaClass)
    }

    @Test
    fun splashInitEndsOnceAndCountsAStalledRegionCheckAsAPreJobTimeout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fun runInit(): List<String> {
            val calls = ArrayList<String>()
            activity.lifecycleScope.launch {
                splashInitJob(3000, false, 5000, activity, object : PlaybackListener {
                    override fun resume() { calls += "resume" }
                    override fun release() { calls += "release" }
                    override fun pause() { calls += "pause" }
                })
            }
            repeat(80) {
                Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            return calls
        }
        assertEquals(listOf("pause"), runInit())
        // A region server that takes the request and never answers.
        ServerSocket(0).use { silent ->
            System.setProperty("okads.regionCheckUrl", "http://127.0.0.1:${silent.localPort}/")
            try {
                assertEquals(listOf("resume", "pause"), runInit())
            } finally {
                System.clearProperty("okads.regionCheckUrl")
            }
        }
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun koinCreatesEachTypeItRegistersAndATaskSavedThroughItsDaoReadsBack() {
        val koin = GlobalContext.get()
        val types = koin.instanceRegistry.instances.values.map { it.beanDefinition.primaryType }.toSet()
        assertTrue(types.containsAll(listOf(GaDatabase::class, BillingDataSource::class, ActivityLifecycleLogger::class, TaskConfigRepository::class, TaskConfigManager::class, TaskConfigLoader::class, TaskDao::class, ConfigViewModel::class)))
        for (type in types) {
            assertTrue(type.isInstance(koin.get<Any>(type)))
        }

        val dao = koin.get<TaskDao>()
        val steps = listOf(StepModel(id = 7L, isSync = true))
        val task = TaskEntity(name = "Config 1", steps = steps, pName = "com.example.game", createdAt = 5L, extFloatModeType = "MULTI")
        // Room refuses the main thread; the app's callers use a background dispatcher.
        val io = Executors.newSingleThreadExecutor()
        val rowId = io.submit<Long> { dao.insertTaskForId(task) }.get()
        val read = io.submit<TaskEntity?> { GlobalContext.get().get<TaskDao>().getTaskById(rowId) }.get()!!
        assertEquals(listOf("Config 1", "com.example.game", 5L, "MULTI", null), read.run { listOf(name, pName, createdAt, extFloatModeType, extCornerDirection) })
        assertEquals(listOf(7L, true), read.steps.single().run { listOf(id, isSync) })
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("StableAutoClicker").exists())
    }

    @Test
    fun theSubscriptionOfferIsDrawnOnceWithItsWeightsAndKept() {
        val prefs = PreferenceHelper.getInstance().prefs
        val app = RuntimeEnvironment.getApplication()
        val counts = HashMap<String?, Int>()
        repeat(300) {
            prefs.edit().clear().commit()
            SpManagerInitializer().create(app)
            counts.merge(prefs.getString("currentSubGoodsId", null), 1, Int::plus)
        }
        assertEquals(setOf(SubscriptionProduct.SUB_WEEK_001.id, SubscriptionProduct.SUB_WEEK_002.id, SubscriptionProduct.SUB_MONTH_001.id, SubscriptionProduct.SUB_YEAR_001.id), counts.keys)
        assertTrue(counts[SubscriptionProduct.SUB_WEEK_001.id]!! in 68..142)
        assertTrue(counts[SubscriptionProduct.SUB_MONTH_001.id]!! in 30..90)
        assertTrue(counts[SubscriptionProduct.SUB_YEAR_001.id]!! in 10..52)
        assertFalse(prefs.getBoolean("isRandomSubscription", true))

        prefs.edit().putString("currentSubGoodsId", SubscriptionProduct.SUB_YEAR_001.id).commit()
        SpManagerInitializer().create(app)
        assertEquals(SubscriptionProduct.SUB_YEAR_001.id, prefs.getString("currentSubGoodsId", null))
    }
}
