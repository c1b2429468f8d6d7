package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import app.task.FloatWindow2
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeView
import com.lorrofen.okauto.model.Param

class SwipeRouteBinder(
    private val index: Int,
    private val swipe: Param.ScreenSwipe,
    private val lineView: MultiSwipeLineView,
    private val startValue: Int,
    private val endValue: Int,
    private val kind: Int
) : (MultiSwipeView, FloatWindow2) -> Unit {

    override fun invoke(p1: MultiSwipeView, p2: FloatWindow2) {
        // Every kind attaches ActionRunner's listener that moves the swipe's start point and
        // redraws the line; the multi panel uses its own listeners.
        p2.addCallback(
            ActionRunner.SwipeRouteBinder(index, swipe, lineView).also {
                // Set before addCallback registers the listener.
                it.posX = startValue
                it.posY = endValue
            }
        )
    }
}
