/*
 * Floating-window control built from an inflated four_corner layout with play and close buttons
 * and a panel whose four corner markers show a chosen direction. Step status swaps the play icon
 * and enables or greys out the panel. A single tap on the panel is resolved to its nearest corner,
 * which is highlighted and passed to the listener given to setFourCornerOnSwitch. Click and touch
 * listeners for play and close go straight to those child views.
 */
package com.ga.speed.automatictap.autoclicker.clicker.views.stepui.fourcorner

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.views.stepui.BaseStepLayout
import m4.FourCornerBinding
import o4.CornerDirection
import w4.StepStatus
import kotlin.math.sqrt

class FourCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    forceStyleIndex: Int? = null
) :
    BaseStepLayout(context, attrs, defStyleAttr, forceStyleIndex) {
    /**
     * Inflated with attachToRoot false and then added in init, so the binding root becomes this
     * view's only child.
     */
    private val binding = FourCornerBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.four_corner, this, false)
    )

    init {
        addView(binding.root)
    }

    /**
     * Style index changes have no visual effect here.
     */
    override fun onStyleIndexChanged() {
    }

    override fun applyStepStatus(status: StepStatus) {
        // RUNNING shows the running play icon, sets the disabled background and disables the
        // panel, and DEFAULT restores both. DISABLE and COMPLETE leave the views unchanged.
        when (status) {
            StepStatus.RUNNING -> {
                binding.play.setImageResource(R.drawable.four_corner_ltr_icon5)
                binding.rvAnyLayout.setBackgroundResource(R.drawable.shape_four_bg_disable)
                binding.rvAnyLayout.isEnabled = false
            }

            StepStatus.DEFAULT -> {
                binding.play.setImageResource(R.drawable.four_corner_ltr_icon)
                binding.rvAnyLayout.isEnabled = true
                binding.rvAnyLayout.setBackgroundResource(R.drawable.shape_four_bg)
            }

            else -> {
            }
        }
    }

    /**
     * Dims all four markers to 0.1 and then raises the chosen one to 1, so exactly one corner is
     * fully opaque after each call.
     */
    fun highlightCorner(direction: CornerDirection) {
        binding.topLeft.alpha = 0.1f
        binding.topRight.alpha = 0.1f
        binding.bottomLeft.alpha = 0.1f
        binding.bottomRight.alpha = 0.1f

        when (direction) {
            CornerDirection.TOP_LEFT -> binding.topLeft.alpha = 1f
            CornerDirection.TOP_RIGHT -> binding.topRight.alpha = 1f
            CornerDirection.BOTTOM_LEFT -> binding.bottomLeft.alpha = 1f
            CornerDirection.BOTTOM_RIGHT -> binding.bottomRight.alpha = 1f
        }
    }

    // 实现监听器
    override fun setFourCornerPlayOnClick(listener: OnClickListener) {
        // Forwards the listener to the play button; a later call replaces the earlier one.
        binding.play.setOnClickListener(listener)
    }

    override fun setFourCornerCloseOnClick(listener: OnClickListener) {
        binding.close.setOnClickListener(listener)
    }

    override fun setFourCornerPlayOnTouch(listener: OnTouchListener) {
        binding.play.setOnTouchListener(listener)
    }

    override fun setFourCornerCloseOnTouch(listener: OnTouchListener) {
        binding.close.setOnTouchListener(listener)
    }

    /**
     * 可用于实现悬浮窗图标方向切换，主要是前端UI样式展示
     */
    override fun setFourCornerOnSwitch(listener: (direction: CornerDirection) -> Unit) {
        // onSingleTapConfirmed fires only once the detector rules out a double tap, so a double
        // tap on the panel selects no corner.
        val gestureDetector = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val view = binding.rvAnyLayout
                // Coordinates are relative to rvAnyLayout, because the touch listener is attached
                // to that view.
                val x = e.x
                val y = e.y

                // 计算点击位置到各个角的距离
                val distToTopLeft = sqrt((0f - x) * (0f - x) + (0f - y) * (0f - y))
                val distToTopRight =
                    sqrt((view.width - x) * (view.width - x) + (0f - y) * (0f - y))
                val distToBottomLeft =
                    sqrt((0f - x) * (0f - x) + (view.height - y) * (view.height - y))
                val distToBottomRight =
                    sqrt((view.width - x) * (view.width - x) + (view.height - y) * (view.height - y))

                // 找到最近的角
                val minDistance = minOf(
                    distToTopLeft,
                    distToTopRight,
                    distToBottomLeft,
                    distToBottomRight
                )

                // 直接根据最小距离确定方向
                val direction = when {
                    // Ties are resolved in the order TL, TR, BL, then BR, so a tap at the exact
                    // center yields TOP_LEFT.
                    minDistance == distToTopLeft -> CornerDirection.TOP_LEFT
                    minDistance == distToTopRight -> CornerDirection.TOP_RIGHT
                    minDistance == distToBottomLeft -> CornerDirection.BOTTOM_LEFT
                    else -> CornerDirection.BOTTOM_RIGHT
                }

                highlightCorner(direction)
                listener.invoke(direction)
                // The base SimpleOnGestureListener implementation returns false.
                return super.onSingleTapConfirmed(e)
            }
        })

        // Each touch event is fed to the detector, and its result becomes the touch listener's
        // return value.
        val touchListener = View.OnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        // Each call builds a new detector and replaces any touch listener already set on the
        // panel.
        binding.rvAnyLayout.setOnTouchListener(touchListener)
    }

    companion object {
        private const val DEFAULT_STYLE_INDEX = 0
    }
}
