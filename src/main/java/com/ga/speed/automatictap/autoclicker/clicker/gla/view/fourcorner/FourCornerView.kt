/*
 * Floating corner panel that inflates a layout with play and close buttons into itself and keeps
 * its children in a binding. The listener-interface methods just forward click and touch listeners
 * to the two buttons. setState switches the play icon, the background and the enabled flag between
 * DEFAULT and RUNNING. highlightDirection dims all four corners and restores full opacity on one.
 * Every member reads cornerBinding, which is assigned only in init.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.view.fourcorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.binding2.CornerPanelBinding
import app.corner.CornerControlListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.base.BaseTargetLayout
import corner.CornerPosition
import state.TargetViewState

/**
 * 四角浮窗视图：
 * - 包含播放和关闭按钮
 * - 可按方向高亮对应的角落，其余角落半透明
 *
 * @see [BaseTargetLayout]
 */
class FourCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    styleIndex: Int? = null
) : BaseTargetLayout(context, attrs, defStyleAttr, styleIndex), CornerControlListener {

    /**
     * Android keeps one listener per type on a view, so each of these calls replaces any listener
     * set before on that button.
     */
    override fun onCornerPlayClick(listener: OnClickListener){
        cornerBinding.ivPlay.setOnClickListener(listener)
    }

    override fun onCornerPlayTouch(listener: OnTouchListener){
        cornerBinding.ivPlay.setOnTouchListener(listener)
    }

    override fun onCornerCloseClick(listener: OnClickListener){
        cornerBinding.ivClose.setOnClickListener(listener)
    }

    override fun onCornerCloseTouch(listener: OnTouchListener){
        cornerBinding.ivClose.setOnTouchListener(listener)
    }

    companion object {
        // 默认样式索引
        const val DEFAULT_STYLE_INDEX = 0
    }

    /**
     * Assigned once in init from the inflated corner layout; the listener methods, setState and
     * highlightDirection all depend on it.
     */
    val cornerBinding: CornerPanelBinding

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, making the
        // inflated root a child of this FrameLayout.
        val cornerView = LayoutInflater.from(context).inflate(R.layout.float_corner_config, this, false)
        addView(cornerView)
        // 绑定四角控件
        cornerBinding = CornerPanelBinding.bindCorner(cornerView)
    }

    /**
     * 设置目标视图状态
     *
     * @param targetViewState 目标状态
     */
    override fun setState(targetViewState: TargetViewState) {
        // 状态不同才处理
        if (mTargetViewState != targetViewState) {
            // A call with the state already held returns without touching the views. The XML state
            // read in the base class counts as held, so visuals change only on a real transition.
            mTargetViewState = targetViewState
            when (targetViewState) {
                TargetViewState.DEFAULT -> {
                    // 启用触摸和点击事件
                    cornerBinding.anyLayout.setEnabled(true)
                    // 显示播放图标
                    cornerBinding.ivPlay.setImageResource(R.drawable.float_corner_play)
                    // 设置默认状态的背景
                    cornerBinding.anyLayout.setBackgroundResource(R.drawable.bg_float_single_edges_invalid)
                }

                // RUNNING shows the stop icon, marks anyLayout disabled and uses the valid-edge
                // background. DEFAULT reverses all three changes.
                TargetViewState.RUNNING -> {
                    // 禁用触摸和点击事件
                    cornerBinding.anyLayout.setEnabled(false)
                    // 显示停止图标
                    cornerBinding.ivPlay.setImageResource(R.drawable.float_corner_stop)
                    // 设置运行状态的背景
                    cornerBinding.anyLayout.setBackgroundResource(R.drawable.bg_float_single_edges_valid)
                }

                // 禁用和完成状态不改变界面
                TargetViewState.DISABLE -> {
                }

                // DISABLE and COMPLETE record the new state but leave icon, background and enabled
                // flag unchanged, so the last DEFAULT or RUNNING look stays.
                TargetViewState.COMPLETE -> {
                }
            }
        }
    }

    fun highlightDirection(direction: CornerPosition) {
        // 重置所有角落的透明度
        val layouts = listOf(
            cornerBinding.leftTopLayout,
            cornerBinding.rightTopLayout,
            cornerBinding.leftBottomLayout,
            cornerBinding.rightBottomLayout
        )
        // All four corners drop to 0.1 alpha first, so only the matching corner ends fully opaque.
        // For example, BOTTOM_LEFT leaves three corners at 0.1 and bottom-left at 1.
        layouts.forEach { it.alpha = 0.1f }
        // 高亮当前方向的角落
        when (direction) {
            CornerPosition.TOP_LEFT -> cornerBinding.leftTopLayout.alpha = 1f
            CornerPosition.TOP_RIGHT -> cornerBinding.rightTopLayout.alpha = 1f
            CornerPosition.BOTTOM_LEFT -> cornerBinding.leftBottomLayout.alpha = 1f
            CornerPosition.BOTTOM_RIGHT -> cornerBinding.rightBottomLayout.alpha = 1f
        }
    }
}
