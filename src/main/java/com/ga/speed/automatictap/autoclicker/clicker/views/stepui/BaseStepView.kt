/*
 * Plain View counterpart of the step base that holds a style index and a StepStatus read from its
 * own XML attributes, with an optional constructor value that overrides the index. Its setters
 * only store values and call no hook or redraw. The four-corner listener methods are empty
 * defaults.
 */
package com.ga.speed.automatictap.autoclicker.clicker.views.stepui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import o4.CornerDirection
import w4.StepInterface
import w4.StepStatus

abstract class BaseStepView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    forceStyleIndex: Int?
) : View(context, attrs, defStyleAttr), StepInterface {
    private var mStepStatus: StepStatus
    private var mStyleIndex: Int

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseStepView)
        // Defaults to -1 when the attribute is absent, whereas the layout base defaults to 0.
        mStyleIndex = ta.getInt(R.styleable.BaseStepView_bsv_styleIndex, -1)
        val stepStatus = ta.getInt(
            R.styleable.BaseStepView_bsv_stepStatus,
            0
        )
        // Uses the same mapping as the layout base: 1, 2 and 3 select RUNNING, DISABLE and
        // COMPLETE, and anything else selects DEFAULT.
        mStepStatus = when (stepStatus) {
            1 -> StepStatus.RUNNING
            2 -> StepStatus.DISABLE
            3 -> StepStatus.COMPLETE
            else -> StepStatus.DEFAULT
        }
        ta.recycle()
        // A non-null forceStyleIndex replaces the XML value.
        if (forceStyleIndex != null) {
            this.mStyleIndex = forceStyleIndex
        }
    }

    /**
     * 样式索引，每个type都维护着自己的相关样式，0，表示第一个
     */
    fun setStyleIndex(styleIndex: Int) {
        // Only stores the index; unlike the layout base, no onStyleIndexChanged hook fires.
        if (this.mStyleIndex == styleIndex) return
        this.mStyleIndex = styleIndex
    }

    fun getMStepStatus(): StepStatus {
        return mStepStatus
    }

    fun setMStepStatus(stepStatus: StepStatus) {
        this.mStepStatus = stepStatus
    }

    fun setStepStatus(stepStatus: StepStatus) {
        // Stores the status without applying visuals; an equal value returns early.
        if (this.mStepStatus == stepStatus) return
        this.mStepStatus = stepStatus
    }

    /**
     * Empty defaults let subclasses ignore the four-corner calls.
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
