/*
 * Records one touch sample: position, time, pointer id and action code, serialisable for storing
 * gestures.
 */
package com.lorrofen.okauto.model

import java.io.Serializable

data class GesturePoint(
    var x: Float,
    var y: Float,
    val timestamp: Long,
    val action: Int, // ACTION_DOWN, ACTION_MOVE, ACTION_UP, ACTION_POINTER_DOWN, ACTION_POINTER_UP
    val pointerId: Int
) : Serializable {
    /**
     * Action codes for the action field, numbered 0 to 4.
     */
    companion object {
        const val ACTION_DOWN = 0
        const val ACTION_MOVE = 1
        const val ACTION_UP = 2
        const val ACTION_POINTER_DOWN = 3
        const val ACTION_POINTER_UP = 4
    }
}
