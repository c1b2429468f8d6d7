/*
 * Places a draggable shape on a float window at a fixed position when invoked with a view and that
 * window. The private constructor stores a mode flag. The public constructors choose it: a screen
 * click param gives mode 0 and a key action param gives mode 1. On invoke, the mode decides which
 * casts run and which ActionRunner listener is built. That listener gets posX and posY and is then
 * added to the window.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiClickView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.TargetKeyView
import com.lorrofen.okauto.model.Param
import windowcallback.EmptyListener
import app.task.FloatWindow2

/**
 * Adds a gesture shape to the float window at the given position:
 * a screen click shape in mode 0, a key action shape in mode 1.
 */
class ClickDragListener private constructor(
    private val mode: Int,
    private val actionIdx: Int,
    private val param: Param,
    private val posX: Int,
    private val posY: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Index first, then the screen click param: this selects mode 0.
     */
    constructor(actionIdx: Int, clickParam: Param.ScreenClick, posX: Int, posY: Int) : this(0, actionIdx, clickParam, posX, posY)

    /**
     * Key param first, then the index: this selects mode 1.
     */
    constructor(keyParam: Param.KeyAction, actionIdx: Int, posX: Int, posY: Int) : this(1, actionIdx, keyParam, posX, posY)

    /**
     * In mode 0, view must be a MultiClickView; in any other mode, a TargetKeyView. In every mode,
     * event must be a FloatWindow2. A mismatch throws ClassCastException at the cast.
     */
    override fun invoke(view: Any?, event: Any?) {
        when (mode) {
            0 -> {
                val clickParam = param as Param.ScreenClick
                val multiView = view as MultiClickView
                val floatWindow = event as FloatWindow2

                val shape: EmptyListener = ActionRunner.ClickDragListener(actionIdx, clickParam)
                // The coordinates are set before addShape, so the shape already carries its
                // position when the window receives it.
                shape.posX = posX
                shape.posY = posY
                floatWindow.addShape(shape)
            }

            else -> {
                val keyParam = param as Param.KeyAction
                val keyView = view as TargetKeyView
                val floatWindow = event as FloatWindow2

                val shape: EmptyListener = ActionRunner.KeyActionDragListener(keyParam, actionIdx)
                // Same order as mode 0: the position is set first, then the shape is added.
                shape.posX = posX
                shape.posY = posY
                floatWindow.addShape(shape)
            }
        }
    }
}
