package com.ga.speed.automatictap.autoclicker.clicker

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Press feedback: the view shrinks to [scale] while pressed and grows back on release. A release
 * inside the view then calls [animEnd] once the view is back at full size; a release outside or a
 * cancel only restores the size.
 */
class ScaleTouchListener(
    val view: ViewGroup,
    val scale: Float,
    val duration: Long,
    val animEnd: (view: ViewGroup) -> Unit
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                view.animate().cancel()
                view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
            }
            MotionEvent.ACTION_UP -> {
                val inside = Rect(0, 0, v.width, v.height).contains(event.x.toInt(), event.y.toInt())
                view.animate().cancel()
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration).withEndAction {
                    if (inside) {
                        animEnd(view)
                    }
                }.start()
            }
            MotionEvent.ACTION_CANCEL -> {
                view.animate().cancel()
                view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
            }
        }
        return true
    }
}
