/*
 * Base FrameLayout for step widgets that holds a style index and a StepStatus, both seeded from
 * XML attributes, with an optional constructor value that overrides the index. Change-aware
 * setters call subclass hooks, while the setM… setters only store the value. The four-corner
 * listener methods are empty defaults that subclasses override.
 */
package com.ga.speed.automatictap.autoclicker.clicker.views.stepui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ga.speed.automatictap.autoclicker.clicker.R
import o4.CornerDirection
import w4.StepInterface
import w4.StepStatus

abstract class BaseStepLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    forceStyleIndex: Int?
) : FrameLayout(context, attrs, defStyleAttr), StepInterface {
    private var mStepStatus: StepStatus
    private var mStyleIndex: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseStepLayout)
        // Defaults to 0 when the attribute is absent, unlike BaseStepView, which uses -1.
        mStyleIndex = ta.getInt(R.styleable.BaseStepLayout_bsl_styleIndex, 0)
        val stepStatus = ta.getInt(
            R.styleable.BaseStepLayout_bsl_stepStatus,
            0
        )
        // Attribute 1 maps to RUNNING, 2 to DISABLE and 3 to COMPLETE; 0 or any other value falls
        // back to DEFAULT. The status is only stored here and applyStepStatus is not called.
        mStepStatus = when (stepStatus) {
            1 -> StepStatus.RUNNING
            2 -> StepStatus.DISABLE
            3 -> StepStatus.COMPLETE
            else -> StepStatus.DEFAULT
        }
        ta.recycle()
        // A non-null constructor argument wins over XML, so forceStyleIndex 2 replaces an
        // attribute value of 0.
        if (forceStyleIndex != null) {
            this.mStyleIndex = forceStyleIndex
        }
    }

    /**
     * 样式索引，每个type都维护着自己的相关样式，0，表示第一个
     */
    fun getMStyleIndex(): Int {
        return mStyleIndex
    }

    /**
     * Stores the index without calling onStyleIndexChanged, unlike setStyleIndex.
     */
    fun setMStyleIndex(styleIndex: Int) {
        this.mStyleIndex = styleIndex
    }

    /**
     * 样式索引，每个type都维护着自己的相关样式，0，表示第一个
     */
    open fun setStyleIndex(styleIndex: Int) {
        // An unchanged index returns early, so the hook fires only on a real change.
        if (this.mStyleIndex == styleIndex) return
        this.mStyleIndex = styleIndex
        onStyleIndexChanged()
    }

    fun getMStepStatus(): StepStatus {
        return mStepStatus
    }

    /**
     * Stores the status without calling applyStepStatus, so no visual change happens.
     */
    fun setMStepStatus(stepStatus: StepStatus) {
        this.mStepStatus = stepStatus
    }

    fun setStepStatus(stepStatus: StepStatus) {
        // Setting the current status again returns early and never reapplies visuals.
        if (this.mStepStatus == stepStatus) return
        this.mStepStatus = stepStatus
        applyStepStatus(stepStatus)
    }

    /**
     * Empty defaults let views without these controls ignore the calls.
     */
    override fun setFourCornerPlayOnClick(listener: OnClickListener) {
    }

    override fun setFourCornerCloseOnClick(listener: OnClickListener) {
    }

    override fun setFourCornerPlayOnTouch(listener: OnTouchListener) {
    }

    override fun setFourCornerCloseOnTouch(listener: OnTouchListener) {
    }

    /**
     * 可用于实现悬浮窗图标方向切换，主要是前端UI样式展示
     */
    open fun setFourCornerOnSwitch(listener: (direction: CornerDirection) -> Unit) {
    }
}
