/*
 * Callback that stores a picked DurationInfo on the owning FloatTargetDurationDialog, as
 * durationTime when type is 0 and as randomDurationTime for any other type, then redraws its
 * views.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import com.lorrofen.okauto.model.DurationInfo

class DurationChangeListener(
    private val owner: FloatTargetDurationDialog,
    private val type: Int,
) : (DurationInfo) -> Unit {
    override fun invoke(durationInfo: DurationInfo) {
        when(type){
            0 -> {
                owner.durationTime = durationInfo
                owner.initViews()
            }
            else -> {
                owner.randomDurationTime = durationInfo
                owner.initViews()
            }
        }
    }
}
