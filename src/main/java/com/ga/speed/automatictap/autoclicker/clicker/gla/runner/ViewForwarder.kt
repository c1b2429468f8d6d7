/*
 * Hands every view it is invoked with to the wrapped EditActionInvoker unchanged.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import android.view.View

class ViewForwarder(
    private val target: EditActionInvoker,
    private val kind: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        target.invoke(p1)
    }
}
