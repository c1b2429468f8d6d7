/*
 * Sets up a floating window when its view is shown, by type: 0 attaches a drag listener for a
 * multi-gesture view's action, and any other type runs an optional callback and then completes the
 * window.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiGestureShowView
import com.lorrofen.okauto.model.ActionModel
import app.task.FloatWindow2

class ShowViewAction(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<View, FloatWindow2, Unit> {
    override fun invoke(view: View, window: FloatWindow2) {
        when (type) {
            0 -> {
                val showView = first as MultiGestureShowView
                // Type 0 needs first to be a MultiGestureShowView and second an ActionModel; the
                // listener starts from the view's current leftX and topY.
                val dragListener = ActionRunner.GestureDragListener(showView, second as ActionModel)
                dragListener.leftX = showView.leftX
                dragListener.topY = showView.topY
                window.setCallback(dragListener)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val showClick = first as ((View, FloatWindow2) -> Unit)?
                val target = second as View
                // A null callback is skipped, but the window is still displayed.
                showClick?.invoke(target, window)
                window.complete()
            }
        }
    }
}
