/*
 * A click listener with two modes, picked by constructor argument order. With action first, it
 * skips clicks while ClickerState.panel is a ScriptRunningState. With view first, it drops clicks
 * that arrive within a delay stored in the view's tags.
 */
package com.ga.speed.automatictap.autoclicker.clicker

import android.view.View
import com.lorrofen.okauto.clicker.ClickerState
import progress.ScriptRunningState

class DebouncedClickListener : View.OnClickListener {

    val mode: Int
    val view: View
    val action: (View) -> Unit

    constructor(view: View, action: (View) -> Unit) {
        mode = 1
        this.view = view
        this.action = action
    }

    constructor(action: (View) -> Unit, view: View) {
        mode = 0
        this.action = action
        this.view = view
    }

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (ClickerState.panel !is ScriptRunningState) {
                    action(view)
                }
            }
            else -> {
                // With no delay tag the delay is -1, so every click passes. The time is saved even
                // on dropped clicks. With a 500 ms delay, clicks at 1000, 1300 and 1900 run, drop
                // and run.
                val nowTime = System.currentTimeMillis()
                val lastClickTime =
                    if (view.getTag(R.id.triggerLastTimeKey) != null) view.getTag(R.id.triggerLastTimeKey) as Long else 0L
                val triggerDelay =
                    if (view.getTag(R.id.triggerDelayKey) != null) view.getTag(R.id.triggerDelayKey) as Long else -1L
                val singleClick = nowTime - lastClickTime >= triggerDelay
                view.setTag(R.id.triggerLastTimeKey, nowTime)
                if (singleClick) {
                    action(view)
                }
            }
        }

    }
}
