package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import app.task.FloatWindow2
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeView
import com.lorrofen.okauto.model.Param

class SwipeLineBinder(
    private val index: Int,
    private val swipe: Param.ScreenSwipe,
    private val lineView: MultiSwipeLineView,
    private val startValue: Int,
    private val endValue: Int,
    private val kind: Int
) : (MultiSwipeView, FloatWindow2) -> Unit {

    override fun invoke(p1: MultiSwipeView, p2: FloatWindow2) {
        // Kind 0 attaches FloatMultiPanel's start-drag listener; any other kind attaches
        // RecordRunner's end-drag listener. Both get the same arguments.
        when (kind) {
            0 -> p2.addCallback(
                FloatMultiPanel.SwipeStartDragListener(
                    index, swipe, lineView
                ).also {
                    // Set inside also, so the listener is configured before addCallback registers
                    // it.
                    it.startValue = startValue
                    it.endValue = endValue
                }
            )

            else -> p2.addCallback(
                RecordRunner.SwipeEndDragListener(
                    index, swipe, lineView
                ).also {
                    it.startValue = startValue
                    it.endValue = endValue
                }
            )
        }
    }
}
