/*
 * Runnable whose run() branches on type. 0 stops a TaskRunner, 1 throws the stored l_2, 2 writes a
 * joined string list, and any other value calls trySetResult(null) on b of an f0_2.a_2.
 */
package app.task

import w0.l_2
import wa.f0_2
import wa.w_2

class ActionRunnable : Runnable {
    // type picks what run() does with target
    override fun run() {
        when (type) {
            2 -> {
                val prefStringList = target as w_2
                synchronized(prefStringList.d) {
                    var imp: String
                    val sb = StringBuilder()
                    // Each element is followed by c, so the separator trails: elements x and y
                    // with c "," give "x,y,". Holding the lock on d keeps the join consistent with
                    // other code that locks d.
                    for (element in prefStringList.d) {
                        sb.append(element)
                        sb.append(prefStringList.c)
                    }
                    imp = sb.toString()
                    prefStringList.a
                        .edit()
                        .putString(prefStringList.b, imp)
                        .commit()
                }
            }
            1 -> {
                throw target as l_2
            }
            0 -> (target as TaskRunner).stop()
            else -> {
                val passMarker = target as f0_2.a_2
                passMarker.a.action
                passMarker.b.trySetResult(null)
            }
        }
    }

    val target: Any
    val type: Int

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Sets type 1, so run() throws the given throwable.
     */
    constructor(message: String, throwable: l_2) {
        this.type = 1
        this.target = throwable
    }
}
