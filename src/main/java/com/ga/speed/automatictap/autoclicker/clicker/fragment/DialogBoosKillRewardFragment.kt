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
import common.StyleResolver
import app.binding2.DialogBoosKillRewardBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.AppUtils
import viewbinding.ViewBindingUtils

/**
 * Full-screen dialog that shows the medal chosen by medalImageRes over a rotating background. It
 * reveals the receive button after a delay and reports the tap to activityRef.
 */
class DialogBoosKillRewardFragment : BaseBindingDialogFragment<DialogBoosKillRewardBinding>(
    DialogBoosKillRewardInflater,true) {

    private object DialogBoosKillRewardInflater : (LayoutInflater) -> DialogBoosKillRewardBinding {

        override fun invoke(p1: LayoutInflater): DialogBoosKillRewardBinding {
            val view = p1.inflate(R.layout.dialog_boos_kill_reward_layout, null, false)
            val imageRotateBg = ViewBindingUtils.findChildViewById<RotateImageView>(view, R.id.imageRotateBg)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageRotateBg))
            val ivBoosMedal = ViewBindingUtils.findChildViewById<ImageView>(view, R.id.ivBoosMedal)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivBoosMedal))
            // Looked up only to require its presence; it is not stored in the binding.
            ViewBindingUtils.findChildViewById<RelativeLayout>(view, R.id.rlBoosKillLayout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rlBoosKillLayout))
            val tvReceive = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tvReceive)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvReceive))
            // The layout root must be a RelativeLayout.
            return DialogBoosKillRewardBinding(view as RelativeLayout, imageRotateBg, ivBoosMedal, tvReceive)
        }
    }

    // 用于选择勋章图标
    var medalImageRes: Int = 0

    // 勋章展示的动画
    var medalAnimation: Animation? = null
    /**
     * If this is unset when the button is tapped, the dialog only dismisses.
     */
    var activityRef: BossDetailsResultCallback? = null

    /**
     * 关闭时释放资源
     */
    override fun onDestroyView() {
        // Cleanup runs only if setupViews created the animation. Otherwise the rotate view's
        // animator and listener are left as they are.
        medalAnimation?.let {
            it.cancel()
            medalAnimation = null
            binding.imageRotateBg.rotateAnimator = null
            binding.imageRotateBg.rotateListener = null
        }
        // The binding is used above, so the base class teardown runs last.
        super.onDestroyView()
    }

    override fun applyDialogStyle() {
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun setupViews() {
        // medalImageRes must be assigned before the dialog is shown; otherwise StyleResolver
        // receives 0.
        binding.ivBoosMedal.setImageResource(StyleResolver.getMedalDrawable(medalImageRes))
        binding.imageRotateBg.startRotate()
        medalAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_medal_in)
        // Keeps the medal in the animation's end state instead of snapping back when the animation
        // ends.
        medalAnimation?.fillAfter = true
        binding.ivBoosMedal.startAnimation(medalAnimation)
        // 协程延迟 2.5 秒后显示按钮
        AppUtils.getLifecycleScope(this).launch {
            delay(2500)
            binding.tvReceive.visibility = View.VISIBLE
        }
    }

    override fun setupObservers() {
        setDebouncedClick(binding.tvReceive) {
            // The dialog closes before the callback. clickNext runs only on an activity that is
            // neither finishing nor destroyed.
            dismiss()
            val activityRef = activityRef?.get()
            if (activityRef != null && !activityRef.isFinishing && !activityRef.isDestroyed) {
                activityRef.clickNext()
            }
        }
    }
}
