/*
 * Passes a String value to applySpeedType on the single or corner settings screen; index 0 and
 * every other index take the same path.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

class SingleOrCornerStringAction(
    private val activity: SingleOrCornerTargetSettingsActivity,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> activity.applySpeedType(value as String)
            else -> activity.applySpeedType(value as String)
        }
    }
}
