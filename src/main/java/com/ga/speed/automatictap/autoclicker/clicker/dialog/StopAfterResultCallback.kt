/*
 * Takes results from StopAfterDialog's input dialogs. Kind 0 casts the result to a Long count,
 * stores it and selects cycles mode; other kinds select total-time mode. Both paths show the
 * stop-after row again and redraw through initViews.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.View

class StopAfterResultCallback(val owner: StopAfterDialog, val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val cycles = it as Long
                owner.binding.lineStopAfter.visibility = View.VISIBLE
                owner.cycles = cycles
                owner.selectRunMode(owner.binding.rbCyclesNumber)
                owner.initViews()
            }

            else -> {
                owner.binding.lineStopAfter.visibility = View.VISIBLE
                owner.selectRunMode(owner.binding.rbTotalTime)
                owner.initViews()
            }
        }
    }
}
