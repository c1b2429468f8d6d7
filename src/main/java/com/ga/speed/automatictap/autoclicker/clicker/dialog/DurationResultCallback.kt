/*
 * Feeds an edited duration back into DelayEditDialog, storing it in randomDelayTime when isRandom
 * is 0 and in delayTime otherwise, then redraws through initViews.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import com.lorrofen.okauto.model.DurationInfo

class DurationResultCallback(
    val owner: DelayEditDialog,
    // 0 = randomDelayTime result
    // else = delayTime result
    val isRandom: Int
) : (DurationInfo) -> Unit {
    override fun invoke(p1: DurationInfo) {
        if (isRandom == 0) {
            owner.randomDelayTime = p1
            owner.initViews()
        } else {
            owner.delayTime = p1
            owner.initViews()
        }
    }
}
