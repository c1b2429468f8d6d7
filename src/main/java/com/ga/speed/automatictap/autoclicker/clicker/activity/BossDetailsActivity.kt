/*
 * Runs one boss fight screen. The boss id comes from the intent extra "EX_BOOS_ID". Its remaining
 * HP and challenge status are read from preferences under per-boss keys, and the boss art, name
 * and HP bar are drawn from them. The status moves from 0 (not started) to 10 (started, set by
 * startChallenge) to 20 (killed, set in applyDamage), and applyChallengeStatus maps each status to
 * the views that show. Each hit goes through applyDamage, which lowers and saves the HP.
 * explodeBossHead plays the kill sequence, unlocks the boss skin and opens the reward dialog. The
 * companion functions read and write the same keys without an instance.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import app.binding2.ActivityBossDetailsBinding
import com.ga.speed.automatictap.autoclicker.clicker.fragment.BoosRewardTipFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.DialogBoosKillRewardFragment
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.views.explosion.ExplosionField
import explosion.ExplosionUtils
import explosion.ShakeUpdateListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import style.StyleResolver
import util.RunLoopUtils
import java.util.Random

class BossDetailsActivity : BaseViewBindActivity<ActivityBossDetailsBinding>() {
    override fun inflateBinding(): ActivityBossDetailsBinding =
        ActivityBossDetailsBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_ZERO = 0

        // Full HP per boss id, built fresh on each call; any id outside 1–4 gives 0. For example,
        // id 3 gives 10_000, the same value getRemainingHp uses as its default for a boss never
        // fought.
        fun getBossMaxHp(bossId: Int): Long {
            val maxHp = hashMapOf(
                1 to 999_999L,
                2 to 5_000L,
                3 to 10_000L,
                4 to 1_000_000L
            )
            return maxHp[bossId] ?: 0
        }


        /**
         * The stored challenge status of a boss (0 not started, 10 in progress, 20 killed), read
         * from the key saveChallengeStatus writes.
         */
        fun getChallengeStatus(bossId: Int): Int {
            val prefs = PreferenceHelper.getInstance().prefs
            // Every id other than 1, 2 and 4 reads the boss-3 key, including the 0 that getBossId
            // returns when the extra is missing.
            return when (bossId) {
                2 -> prefs.getInt("boos002ChallengeStatus", 0)
                1 -> prefs.getInt("curChallengeStatus", 0)
                4 -> prefs.getInt("boos004ChallengeStatus", 0)
                else -> prefs.getInt("boos003ChallengeStatus", 0)
            }
        }

        /**
         * The stored HP left of a boss; a boss never fought has its full HP.
         */
        fun getRemainingHp(bossId: Int): Long {
            val prefs = PreferenceHelper.getInstance().prefs
            // Here an id outside 1–4 gives 0 rather than falling back to the boss-3 key.
            return when (bossId) {
                2 -> prefs.getLong("boos002RemainingHP", 5000)
                1 -> prefs.getLong("boosRemainingHP", 999_999)
                4 -> prefs.getLong("boos004RemainingHP", 1_000_000)
                3 -> prefs.getLong("boos003RemainingHP", 10_000)
                else -> 0
            }
        }

        // Writes the same key that getChallengeStatus reads for the id, so ids other than 1, 2 and
        // 4 share the boss-3 key. PreferenceHelper.putInt takes the value first and the key
        // second.
        fun saveChallengeStatus(bossId: Int, value: Int) {
            when (bossId) {
                2 -> {
                    PreferenceHelper.getInstance().putInt(value,"boos002ChallengeStatus")
                }
                4 -> {
                    PreferenceHelper.getInstance().putInt(value,"boos004ChallengeStatus")
                }
                1 -> {
                    PreferenceHelper.getInstance().putInt(value,"curChallengeStatus")
                }
                else -> {
                    PreferenceHelper.getInstance().putInt(value,"boos003ChallengeStatus")
                }
            }
        }
    }

    /**
     * In-memory HP, loaded in onReady and lowered by applyDamage, which clamps it at 0. The text,
     * the bar and the saved value all follow from it.
     */
    var remainingHp: Long = 0
    /**
     * onDestroy cancels this timer and the animators below and drops the references when they are
     * set.
     */
    var countdownTimer: CountDownTimer? = null
    /**
     * Full-screen overlay that explodeBossHead adds to the content root; onDestroy clears it.
     */
    var explosionField: ExplosionField? = null

    var scaleAnimatorX: ObjectAnimator? = null
    @JvmField
    var scaleAnimatorY: ObjectAnimator? = null

    var animatorSet: AnimatorSet? = null

    @JvmField
    var isDefeatShown = false
    @JvmField
    var defaultBossId = 1
    @JvmField
    var isAnimating = false
    /**
     * Makes the kill handling in applyDamage run once per activity instance, even when more hits
     * land after HP reaches 0.
     */
    var bossKilled = false
    /**
     * Created once and reused by startPulseAnimation; paused and resumed with the activity.
     */
    @JvmField
    var pulseAnimatorSet: AnimatorSet? = null
    val random = Random()

    override fun shouldUseLightNavigationBar(): Boolean {
        return false
    }

    override fun onReady() {
        (binding.inToolbar.swipeStartHolder as ImageView).setImageResource(R.drawable.icon_white_black)
        (binding.inToolbar.swipeStartHolder as ImageView).setDebouncedClick {
            finish()
        }
        // 0 when the extra is missing, which selects none of the boss-specific branches below.
        val bossId = getBossId()
        // Same keys and defaults as getRemainingHp, so a boss never fought starts at full HP.
        remainingHp = when (bossId) {
            2 -> PreferenceHelper.getInstance().prefs.getLong("boos002RemainingHP", 5000)
            1 -> PreferenceHelper.getInstance().prefs.getLong("boosRemainingHP", 999_999)
            4 -> PreferenceHelper.getInstance().prefs.getLong("boos004RemainingHP", 1_000_000)
            3 -> PreferenceHelper.getInstance().prefs.getLong("boos003RemainingHP", 10_000)
            else -> 0
        }

        // Boss 4 uses a fixed head drawable; every other id asks StyleResolver for its head
        // resource.
        binding.ivBoosHead.setImageResource(
            if (bossId == 4) R.drawable.icon_boos_head_004 else StyleResolver.bossHeadRes(
                bossId
            )
        )
        binding.tvBoosName.text = when (bossId) {
            1 -> getString(R.string.text_ancient_dragon)
            2 -> getString(R.string.text_ice_elf_king)
            3 -> getString(R.string.text_fire_elf_king)
            4 -> getString(R.string.text_heavenly_master)
            else -> "BOOS"
        }
        // Ids outside 1–4 pass resource 0 for this image and the background below.
        binding.ivBoosImage.setImageResource(
            mapOf(
                1 to R.drawable.icon_boos_001,
                2 to R.drawable.icon_boos_002,
                3 to R.drawable.icon_boos_003,
                4 to R.drawable.icon_boos_004
            )[bossId] ?: 0
        )
        binding.ivBoosBg.setImageResource(
            mapOf(
                1 to R.drawable.icon_boos_001_bg,
                2 to R.drawable.icon_boos_002_bg,
                3 to R.drawable.icon_boos_003_bg,
                4 to R.drawable.icon_boos_004_bg
            )[bossId] ?: 0
        )
        // Only boss 4 gets the animated background. playTtAnimation hides it again, and onDestroy
        // clears it.
        if (bossId == 4) {
            binding.ivBossAnimBg.isVisible = true
            binding.ivBossAnimBg.setAPNGImage(R.raw.icon_skin086)
        }
        // Same lookup as getChallengeStatus. This must run before the HP display is set up,
        // because it decides whether the HP line and the start button are visible.
        applyChallengeStatus(
            when (getBossId()) {
                2 -> PreferenceHelper.getInstance().prefs.getInt("boos002ChallengeStatus", 0)
                1 -> PreferenceHelper.getInstance().prefs.getInt("curChallengeStatus", 0)
                4 -> PreferenceHelper.getInstance().prefs.getInt("boos004ChallengeStatus", 0)
                else -> PreferenceHelper.getInstance().prefs.getInt("boos003ChallengeStatus", 0)
            }
        )
        updateHpDisplay()
        binding.rlBoosHead.setDebouncedClick {
            val intent = Intent(this, FillBuySkinActivity::class.java)
            intent.putExtra("EX_SHOP_POS", 1)
            startActivity(intent)
        }
        binding.ivBoosImage.setOnTouchListener(ActivityTouchListener(this, 0))
        binding.tvStartChallenge.setOnClickListener(ActionClickListener(this, 4))

        val skinIndex = getBossId()
        val fragmentManager = supportFragmentManager
        val SHOW_TIP_KEY = "isShowBoosRewardTip"
        // The tip is shown while the flag is unset or true. The tag lookup stops a second copy
        // when the activity is recreated with the dialog still attached.
        if (PreferenceHelper.getInstance().prefs.getBoolean(SHOW_TIP_KEY,true)
            && fragmentManager.findFragmentByTag("dialog_boos_reward_tip") == null
        ) {
            val dialog = BoosRewardTipFragment().apply {
                this.skinIndex = skinIndex
            }
            RunLoopUtils.showFragmentSafely(dialog, fragmentManager, "dialog_boos_reward_tip")
        }

    }
    /**
     * Runs when the 3-2-1 countdown of the start button ends: the challenge is stored as started
     * (status 10) and the boss can take hits.
     */
    fun startChallenge() {
        // Hides the countdown overlay. The status is saved before it is applied, so the stored
        // value and the UI agree if the screen is reopened.
        binding.countdownLayout.isVisible = false
        saveChallengeStatus(getBossId(), 10)
        applyChallengeStatus(10)
    }

    /**
     * Hides the toolbar and HP line, lays an explosion overlay over the content, shakes and
     * shrinks the boss image and bursts it into particles. A coroutine then shows the finishing
     * image at 500 ms and, at 1500 ms, brings the toolbar back and opens the kill reward dialog.
     * The skin unlock flag is written straight away, before any of the delayed steps.
     */
    fun explodeBossHead() {
        binding.inToolbar.root.isInvisible = true
        binding.lineBoosStatus.isInvisible = true

        val explosionDuration = 1024L
        val explosionDelay = 100L
        val rootDec = findViewById<ViewGroup>(android.R.id.content)
        explosionField = ExplosionField(this)
        rootDec.addView(
            explosionField, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val view = binding.ivBoosImage
        val globalRect = Rect()
        // The image's visible rect is moved by the overlay's screen position into the overlay's
        // own coordinates. Then the negative inset grows it by expandInset on each side. For
        // example, an image at (100, 400) with the overlay at (0, 80) starts at (100, 320).
        view.getGlobalVisibleRect(globalRect)
        val field = IntArray(2)
        explosionField!!.getLocationOnScreen(field)
        globalRect.offset(-field[0], -field[1])
        globalRect.inset(-explosionField!!.expandInset[0], -explosionField!!.expandInset[1])

        // A 150 ms run from 0 to 1 drives ShakeUpdateListener on the boss image.
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(150).apply {
            addUpdateListener(
                ShakeUpdateListener(view)
            )
        }
        alphaAnimator.start()

        // The shrink and fade wait the same explosionDelay that is passed to explode, so the
        // particles appear as the image vanishes.
        view.animate().setDuration(150).setStartDelay(explosionDelay)
            .scaleX(0f)
            .scaleY(0f)
            .alpha(0f)
            .start()

        // The bitmap is captured now, while the image is still at full size and opacity, because
        // the shrink only begins after the delay.
        val bmp = ExplosionUtils.createBitmapFromView(view)
        explosionField!!.explode(bmp, globalRect, explosionDelay, explosionDuration)

        // lifecycleScope cancels this coroutine when the activity is destroyed, so the delayed
        // steps never touch a finished screen.
        lifecycleScope.launch {
            delay(500)
            playTtAnimation()
            delay(1000)
            binding.inToolbar.root.isVisible = true

            val skinIndex = getBossId()
            val callback = BossDetailsResultCallback(this@BossDetailsActivity, 1)
            val fragmentManager = supportFragmentManager
            val TAG_BOOS_REWARD = "dialog_boos_kill_reward"
            if (fragmentManager.findFragmentByTag(TAG_BOOS_REWARD) == null) {
                val dialog = DialogBoosKillRewardFragment().apply {
                    // medalImageRes gets the boss id, not a drawable resource.
                    medalImageRes = skinIndex
                    activityRef = callback
                }
                RunLoopUtils.showFragmentSafely(dialog, fragmentManager, TAG_BOOS_REWARD)
            }
        }

        // Ids outside 1–4 unlock nothing.
        when (getBossId()) {
            1 -> {
                PreferenceHelper.getInstance().putBoolean("isBoos1SkinUnlocked",true)
            }
            2 -> {
                PreferenceHelper.getInstance().putBoolean("isBoos2SkinUnlocked",true)
            }
            3 -> {
                PreferenceHelper.getInstance().putBoolean("isBoos3SkinUnlocked",true)
            }
            4 -> {
                PreferenceHelper.getInstance().putBoolean("isBoos4SkinUnlocked",true)
            }
            else -> {
            }
        }

    }

    /**
     * Lowers the HP, clamps it at 0, refreshes the display and saves it. The first time HP reaches
     * 0, it calls onKilled, marks the boss killed and logs the same event name for every boss. For
     * example, 30 HP with a 50 damage hit gives -20, which is clamped to 0 and triggers the kill
     * once; a later hit stays at 0 and triggers nothing.
     */
    fun applyDamage(damageHp: Int, onKilled: () -> Unit) {
        remainingHp -= damageHp
        if (remainingHp <= 0) remainingHp = 0
        updateHpDisplay()
        // Saved here on the main thread (putLong only queues the write), so the saves keep the
        // order of the hits and the last one stores the HP left.
        val bossId = getBossId()
        // The else branch covers boss 3 and any other id.
        when (bossId) {
            2 -> PreferenceHelper.getInstance().putLong("boos002RemainingHP", remainingHp)
            4 -> PreferenceHelper.getInstance().putLong("boos004RemainingHP", remainingHp)

            1 -> PreferenceHelper.getInstance().putLong("boosRemainingHP", remainingHp)
            else -> PreferenceHelper.getInstance().putLong("boos003RemainingHP", remainingHp)
        }
        if (remainingHp <= 0 && !bossKilled) {
            onKilled()
            bossKilled = true
            saveChallengeStatus(
                getBossId(),
                20
            )
            AnalyticsManager.logEvent("target_kill_boos1", null)
        }
    }

    /**
     * Status 0 shows the start button and disables the image, so touches do nothing. Status 10
     * shows the HP line and enables hits. Status 20 hides the boss and shows the finishing image.
     * Any other value leaves the views unchanged. Boss 4 never shows the dialog box.
     */
    fun applyChallengeStatus(status: Int) {
        when (status) {
            0 -> {
                startPulseAnimation(binding.ivBoosImage)
                binding.lineBoosStatus.isInvisible = true
                binding.ivBoosImage.isEnabled = false
                binding.tvStartChallenge.isVisible = true
                if (getBossId() == 4) {
                    binding.tvDialogBox.isVisible = false
                } else {
                    binding.tvDialogBox.isVisible = true
                }
            }

            10 -> {
                startPulseAnimation(binding.ivBoosImage)
                binding.lineBoosStatus.isVisible = true
                binding.ivBoosImage.isEnabled = true
                binding.tvStartChallenge.isVisible = false
                binding.tvDialogBox.isVisible = false
            }

            20 -> {
                binding.lineBoosStatus.isInvisible = true
                binding.ivBoosImage.isInvisible = true
                binding.tvStartChallenge.isVisible = false
                binding.tvDialogBox.isVisible = false
                playTtAnimation()
            }
        }
    }

    /**
     * Boss 1 uses its own finishing image. fillAfter keeps the view at the last frame of
     * anim_tt_in instead of snapping back. For boss 4, the animated background is also stopped and
     * released.
     */
    fun playTtAnimation() {
        binding.ivBoosTT.isVisible = true
        if (getBossId() == 1) {
            binding.ivBoosTT.setImageResource(R.drawable.icon_tt2_bg)
        } else {
            binding.ivBoosTT.setImageResource(R.drawable.icon_tt_bg)
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_tt_in)
        animation?.fillAfter = true
        binding.ivBoosTT.startAnimation(animation)
        if (getBossId() == 4) {
            binding.ivBossAnimBg.isVisible = false
            binding.ivBossAnimBg.clearApng()
        }
    }

    /**
     * Boss 4 never pulses. Each call builds four new infinitely reversing animators: the shrink
     * pair plays together, followed by the grow animators. They are added to the shared set, and
     * the set is started again. The 1500 ms duration applies to each child animator.
     */
    fun startPulseAnimation(view: ImageView) {
        if (getBossId() == 4) {
            return
        }
        val scaleDownX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        val scaleDownY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        val scaleUpX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        val scaleUpY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        if (pulseAnimatorSet == null) {
            pulseAnimatorSet = AnimatorSet()
        }

        pulseAnimatorSet?.play(scaleDownX)?.with(scaleDownY)
            ?.before(scaleUpX)
            ?.before(scaleUpY)
        pulseAnimatorSet?.duration = 1500
        pulseAnimatorSet?.interpolator = AccelerateDecelerateInterpolator()
        pulseAnimatorSet?.start()
    }

    /**
     * Shows text such as "1200 / 5000". The bar uses Int, and the largest max of 1_000_000 (boss
     * 4) fits.
     */
    fun updateHpDisplay() {
        binding.tvBloodNumber.text = "$remainingHp / ${getBossMaxHp(getBossId())}"
        binding.pbBlood.max = getBossMaxHp(getBossId()).toInt()
        binding.pbBlood.progress = remainingHp.toInt()
    }

    /**
     * Read from the intent on each call rather than cached; defaults to 0 when the extra is
     * absent.
     */
    fun getBossId() = intent.getIntExtra("EX_BOOS_ID", 0)


    /**
     * Stops every animator and timer and drops the references, so nothing keeps running or holds
     * the views after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        pulseAnimatorSet?.cancel()
        pulseAnimatorSet = null
        explosionField?.apply {
            clear()
            invalidate()
            this@BossDetailsActivity.explosionField = null
        }
        countdownTimer?.apply {
            cancel()
            countdownTimer = null
        }
        animatorSet?.apply {
            cancel()
            removeAllListeners()
            animatorSet = null
        }
        scaleAnimatorX?.apply {
            cancel()
            removeAllListeners()
            scaleAnimatorX = null
        }
        scaleAnimatorY?.apply {
            cancel()
            removeAllListeners()
            scaleAnimatorY = null
        }
        binding.ivBossAnimBg.clearApng()
    }

    /**
     * Halts the pulse and the animated background while the screen is not in the foreground. The
     * ?. skips the background when no APNG is set, which is the case for bosses other than 4.
     */
    override fun onPause() {
        super.onPause()
        pulseAnimatorSet?.pause()
        binding.ivBossAnimBg.apngDrawable?.pause()
    }

    /**
     * Continues the pulse and the animated background from where onPause stopped them.
     */
    override fun onResume() {
        super.onResume()
        pulseAnimatorSet?.resume()
        binding.ivBossAnimBg.apngDrawable?.resume()
    }

}
