/*
 * Casts its argument to String and passes it to the activity's applySpeedType. Both mode branches
 * do the same thing, so mode does not change the result.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

class SyncTargetTextCallback(
    private val activity: SyncTargetSettingsActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit =
        when (mode) {
            0 -> {
                activity.run {
                    applySpeedType(p1 as String)
                }
            }
            else -> {
                activity.run {
                    applySpeedType(p1 as String)
                }
            }
        }
}
