/*
 * Builds a window callback that registers a drag listener for one recorded action on the given
 * FloatWindow2. The constructor used decides the listener: a KeyAction gets
 * ActionRunner.KeyActionDragListener, and a ScreenClick gets ActionRunner.ClickDragListener. The
 * first invoke argument is ignored.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import app.task.FloatWindow2
import com.lorrofen.okauto.model.Param

class ClickActionBinder : (Any, FloatWindow2) -> Unit {

    /**
     * This is 0 for the KeyAction constructor and 1 for the ScreenClick one, and invoke relies on
     * this pairing to cast action back to the right type.
     */
    private val kind: Int
    private val index: Int
    private val action: Param
    /**
     * startValue becomes the listener's posX and endValue its posY, both set before the listener
     * is added.
     */
    private val startValue: Int
    private val endValue: Int

    constructor(index: Int, action: Param.ScreenClick, startValue: Int, endValue: Int) {
        kind = 1
        this.index = index
        this.action = action
        this.startValue = startValue
        this.endValue = endValue
    }

    constructor(action: Param.KeyAction, index: Int, startValue: Int, endValue: Int) {
        kind = 0
        this.action = action
        this.index = index
        this.startValue = startValue
        this.endValue = endValue
    }

    override fun invoke(p1: Any, p2: FloatWindow2) {
        when (kind) {
            0 -> p2.addCallback(
                ActionRunner.KeyActionDragListener(
                    action as Param.KeyAction,
                    index
                ).also {
                    it.posX = startValue
                    it.posY = endValue
                }
            )

            else -> p2.addCallback(
                ActionRunner.ClickDragListener(
                    index,
                    action as Param.ScreenClick
                ).also {
                    it.posX = startValue
                    it.posY = endValue
                }
            )
        }
    }
}
