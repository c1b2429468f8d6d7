package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.MainActivity
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.resetProcessState
import com.ga.speed.automatictap.autoclicker.clicker.fragment.BoosRewardTipFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.DialogBoosKillRewardFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FloatTargetThemeFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabHomeFragment
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdMobInterstitialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The boss challenge: the boss list, the fight, its rewards, the leaderboard and the lucky wheel. */
@RunWith(RobolectricTestRunner::class)
class BossChallengeTest {

    @Before
    fun setUp() = resetProcessState()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val prefs get() = PreferenceHelper.getInstance().prefs

    /** The boss list, opened from the home tab's game icon. */
    private fun openBossList(): ChallengeSetActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.supportFragmentManager.fragments.filterIsInstance<TabHomeFragment>().single()
            .binding.inToolbar.ivGameTest.performClick()
        idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(
            ChallengeSetActivity::class.java.name,
            if (opened.component?.className == AdMobInterstitialActivity::class.java.name) {
                opened.getStringExtra("args_inter_ad_destination")
            } else opened.component?.className
        )
        return Robolectric.buildActivity(ChallengeSetActivity::class.java).setup().get()
    }

    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
    }

    @Test
    fun killingTheBossUnlocksItsSkinAndShowsTheReward() {
        val list = openBossList()
        assertEquals(list.getString(R.string.act_boss_state_new), list.binding.tvBoss2Status.text.toString())
        // The ice elf king has three hit points left from earlier fights.
        prefs.edit().putLong("boos002RemainingHP", 3).commit()
        list.binding.rlBoss2.performClick()
        val fight = shadowOf(list).nextStartedActivity
        assertEquals(BossDetailsActivity::class.java.name, fight.component?.className)
        assertEquals(2, fight.getIntExtra("EX_BOOS_ID", 0))

        val controller = Robolectric.buildActivity(BossDetailsActivity::class.java, fight).setup()
        val boss = controller.get()
        val b = boss.binding
        idle()
        // The reward tip comes first; "got it" closes it.
        val tip = boss.supportFragmentManager.findFragmentByTag("dialog_boos_reward_tip") as BoosRewardTipFragment
        tip.binding!!.tvGotIt.performClick()
        idle()
        assertNull(boss.supportFragmentManager.findFragmentByTag("dialog_boos_reward_tip"))
        // Before the challenge starts the boss takes no hits.
        tap(b.ivBoosImage)
        assertEquals("3 / 5000", b.tvBloodNumber.text.toString())

        b.tvStartChallenge.performClick()
        idle(100)
        // The 3-2-1 countdown runs before the boss takes hits.
        assertEquals(View.VISIBLE, b.countdownLayout.visibility)
        assertFalse(b.ivBoosImage.isEnabled)
        idle(3000)
        assertEquals(View.GONE, b.countdownLayout.visibility)
        assertEquals(10, prefs.getInt("boos002ChallengeStatus", 0))
        assertEquals(View.VISIBLE, b.lineBoosStatus.visibility)

        tap(b.ivBoosImage)
        assertEquals("2 / 5000", b.tvBloodNumber.text.toString())
        assertEquals(2, b.energyProgress.progress)
        tap(b.ivBoosImage)
        assertFalse(prefs.getBoolean("isBoos2SkinUnlocked", false))
        tap(b.ivBoosImage)
        // The kill: the skin is unlocked at once, the medal follows the explosion.
        assertTrue(prefs.getBoolean("isBoos2SkinUnlocked", false))
        assertEquals(20, prefs.getInt("boos002ChallengeStatus", 0))
        // The medal shows 1.5 s after the kill, its button 2.5 s later.
        idle(4100)
        val reward = boss.supportFragmentManager.findFragmentByTag("dialog_boos_kill_reward") as DialogBoosKillRewardFragment
        assertEquals(View.VISIBLE, reward.binding.tvReceive.visibility)
        reward.binding.tvReceive.performClick()
        idle()
        assertNull(boss.supportFragmentManager.findFragmentByTag("dialog_boos_kill_reward"))
        // Opened from the list, the screen stays.
        assertFalse(boss.isFinishing)

        // The boss's head leads to the skin store, where its skin is now unlocked.
        b.rlBoosHead.performClick()
        val shop = shadowOf(boss).nextStartedActivity
        assertEquals(FillBuySkinActivity::class.java.name, shop.component?.className)
        val store = Robolectric.buildActivity(FillBuySkinActivity::class.java, shop).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<FloatTargetThemeFragment>().single()
        repeat(200) {
            if (store.binding.proLoading.visibility != View.GONE) {
                Thread.sleep(10)
                idle()
            }
        }
        assertTrue(store.skinAdapter!!.items.single { it.skinId == 64 }.unlock)
        assertFalse(store.skinAdapter!!.items.single { it.skinId == 65 }.unlock)

        controller.pause().stop().destroy()
        val back = Robolectric.buildActivity(ChallengeSetActivity::class.java).setup().get()
        assertEquals(list.getString(R.string.act_boss_state_killed), back.binding.tvBoss2Status.text.toString())
    }

    @Test
    fun theLeaderboardRanksTheDamageAndTheLuckyWheelSpins() {
        prefs.edit().putLong("boos003RemainingHP", 9_000).putLong("boos002RemainingHP", 4_990).commit()
        val list = openBossList()
        assertEquals(list.getString(R.string.act_boss_state_new), list.binding.tvBoss1Status.text.toString())
        list.binding.ivLeaderboard.performClick()
        val board = shadowOf(list).nextStartedActivity
        assertEquals(LeaderboardActivity::class.java.name, board.component?.className)
        val rows = Robolectric.buildActivity(LeaderboardActivity::class.java, board).setup().get().binding.lineRanking
        assertEquals(4, rows.childCount)
        assertEquals("1. Fire Elf King: 1000 damage", (rows.getChildAt(0) as TextView).text.toString())
        assertEquals("2. Ice Elf King: 10 damage", (rows.getChildAt(1) as TextView).text.toString())

        val controller = Robolectric.buildActivity(LuckyWheelViewActivity::class.java).setup()
        val wheel = controller.get().binding
        assertFalse(wheel.panelView.running)
        wheel.tvSpin.performClick()
        assertTrue(wheel.panelView.running)
        Thread.sleep(400)
        idle()
        assertTrue(wheel.panelView.currentIndex > 0)
        wheel.tvSpin.performClick()
        assertTrue(wheel.panelView.stopping)
        assertTrue(wheel.panelView.targetIndex in 0..7)
        controller.pause().stop().destroy()
        assertFalse(wheel.panelView.running)
    }
}
