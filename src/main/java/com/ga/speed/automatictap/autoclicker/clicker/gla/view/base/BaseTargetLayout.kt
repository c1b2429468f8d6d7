/*
 * Abstract FrameLayout base for step views that reads its initial style index and state from XML
 * attributes once, during construction. Subclasses inherit mTargetViewState and mStyleIndex and
 * decide how to render them. A missing styleIndex attribute gives 0. A non-null constructor
 * override always replaces the XML value.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ga.speed.automatictap.autoclicker.clicker.R
import state.TargetViewState
import targetview.StepStateView

/**
 * 基础步骤布局容器
 *
 * 步骤视图的基础布局，保存视图状态和样式索引。
 *
 * 支持的状态：
 * - default: 默认状态（未执行）
 * - running: 执行中
 * - disable: 禁用状态
 * - complete: 已完成
 *
 * 样式索引由XML属性 styleIndex 指定，
 * 可以通过构造函数覆盖样式索引
 *
 */
abstract class BaseTargetLayout(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
    styleIndexOverride: Int?
) : FrameLayout(context, attrs, defStyleAttr), StepStateView {

    // 当前视图状态
    open var mTargetViewState: TargetViewState = TargetViewState.DEFAULT

    /**
     * 样式索引
     *
     * 由XML属性 styleIndex 设置，
     * 可由构造函数参数覆盖。
     */
    open var mStyleIndex: Int = 0

    init {
        // 读取自定义XML属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.BaseStepLayout)

        // 读取样式索引
        mStyleIndex = array.getInt(R.styleable.BaseStepLayout_styleIndex, 0)

        // 读取并设置初始执行状态
        val state = array.getInt(R.styleable.BaseStepLayout_stepStatus, 0)
        // Status codes map 1 to RUNNING, 2 to DISABLE and 3 to COMPLETE. Zero, a missing attribute
        // or any other number gives DEFAULT, so stepStatus=5 yields DEFAULT.
        mTargetViewState = when (state) {
            1 -> TargetViewState.RUNNING
            2 -> TargetViewState.DISABLE
            3 -> TargetViewState.COMPLETE
            else -> TargetViewState.DEFAULT
        }

        // The typed array is recycled only after both values are read. The override is applied
        // last, so an override of 2 replaces an XML styleIndex of 1.
        array.recycle()
        styleIndexOverride?.let { mStyleIndex = it }
    }
}
