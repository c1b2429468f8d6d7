/*
 * Shows a full-screen reward dialog with a rotating background, a medal picked by medalImageRes
 * that animates in, and a receive button that appears after a delay. The caller sets
 * medalImageRes, and optionally activityRef, before setupViews runs, because setupViews reads
 * medalImageRes only once. The private inflater object builds the binding that the base class
 * exposes as binding. setupViews starts both animations and setupObservers wires the button.
 * onDestroyView cancels the medal animation and detaches the rotation's animator and listener.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsResultCallback
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.views.RotateImageView
import style.StyleResolver
import app.binding2.DialogBoosKillRewardBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

class DialogBoosKillRewardFragment : BaseBindingDialogFragment<DialogBoosKillRewardBinding>(
    DialogBoosKillRewardInflater,true) {

    /**
     * The layout must contain all four checked child views, or inflation throws
     * NullPointerException naming the missing resource.
     */
    private object DialogBoosKillRewardInflater : (LayoutInflater) -> DialogBoosKillRewardBinding {

        override fun invoke(p1: LayoutInflater): DialogBoosKillRewardBinding {
            // With a null parent, the root's layout_ attributes are not turned into layout params.
            val view = p1.inflate(R.layout.dialog_boos_kill_reward_layout, null, false)
            val imageRotateBg = ViewBindings.findChildViewById<RotateImageView>(view, R.id.imageRotateBg)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageRotateBg))
            val ivBoosMedal = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBoosMedal)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivBoosMedal))
            // rlBoosKillLayout is only checked for presence, and the binding keeps no reference to
            // it.
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlBoosKillLayout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rlBoosKillLayout))
            val tvReceive = ViewBindings.findChildViewById<TextView>(view, R.id.tvReceive)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvReceive))
            return DialogBoosKillRewardBinding(view as RelativeLayout, imageRotateBg, ivBoosMedal, tvReceive)
        }
    }

    // 用于选择勋章图标
    var medalImageRes: Int = 0

    // 勋章展示的动画
    var medalAnimation: Animation? = null
    /**
     * Called (on a BossDetailsActivity that is neither finishing nor destroyed) when the receive
     * button is tapped. If this is unset, the dialog only dismisses.
     */
    var activityRef: BossDetailsResultCallback? = null

    /**
     * 关闭时释放资源
     */
    override fun onDestroyView() {
        // The rotating background is detached only when a medal animation exists, so cleanup
        // happens only after setupViews has run.
        medalAnimation?.let {
            it.cancel()
            medalAnimation = null
            binding.imageRotateBg.rotateAnimator = null
            binding.imageRotateBg.rotateListener = null
        }
        super.onDestroyView()
    }

    override fun applyDialogStyle() {
        // STYLE_NORMAL leaves the window's look to the FullScreenDialogStyle theme.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun setupViews() {
        // StyleResolver maps the stored int to a drawable, so the default 0 shows whatever that
        // mapping returns for 0.
        binding.ivBoosMedal.setImageResource(StyleResolver.getMedalDrawable(medalImageRes))
        binding.imageRotateBg.startRotate()
        // The loaded Animation is kept in medalAnimation so that onDestroyView can cancel it.
        medalAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_medal_in)
        // fillAfter keeps the medal in the animation's end state instead of letting it snap back
        // when the animation ends.
        medalAnimation?.fillAfter = true
        binding.ivBoosMedal.startAnimation(medalAnimation)
        // 协程延迟 2.5 秒后显示按钮
        lifecycleScope.launch {
            // This is the fragment's lifecycleScope, so the coroutine is cancelled when the
            // fragment is destroyed, not when its view is.
            delay(2500)
            binding.tvReceive.visibility = View.VISIBLE
        }
    }

    override fun setupObservers() {
        setDebouncedClick(binding.tvReceive) {
            // The dialog closes before the callback, which runs only while its activity is
            // neither finishing nor destroyed.
            dismiss()
            // activityRef is read into a local so that the checks and the invoke use the same
            // reference.
            val callback = activityRef
            // A null callback yields a null activity, so the check below skips invoke.
            val activity = callback?.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                callback.invoke()
            }
        }
    }
}
