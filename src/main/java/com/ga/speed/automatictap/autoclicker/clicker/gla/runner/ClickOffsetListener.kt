/*
 * Writes a dragged marker's position, shifted by a fixed offset, into its screen-click action.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import windowcallback.EmptyListener

class ClickOffsetListener(
    @JvmField val offset: Int,
    @JvmField val action: ActionModel
) : EmptyListener() {
    override fun onDrag(x: Int, y: Int) {
        val s = "拖动 - 点击坐标: x:${x + offset}, y:${y + offset}"
        val param = action.param
        // Other param kinds are ignored; with offset 20, a drag to (100, 200) stores x 120f and y
        // 220f.
        if (param is Param.ScreenClick) {
            param.x = x + offset.toFloat()
            param.y = y + offset.toFloat()
        }
    }
}
