/*
 * Gives every LockedFile with the same filename one shared ReentrantLock from the companion map,
 * created under the companion's monitor; file is h_2(filename) only when useFile is true.
 */
package app.filelock

import androidx.appcompat.widget.h_2
import java.util.concurrent.locks.ReentrantLock

class LockedFile(filename: String, useFile: Boolean) {
    @JvmField
    val lock = synchronized(Companion) {
        locks.getOrPut(filename) { ReentrantLock() }
    }
    @JvmField
    val file = if (useFile) {
        h_2(filename)
    } else null

    companion object {
        @JvmField
        val locks = mutableMapOf<String, ReentrantLock>()
    }
}
