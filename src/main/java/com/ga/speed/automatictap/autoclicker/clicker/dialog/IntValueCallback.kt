/*
 * Receives two DurationInfo values, a duration and its random counterpart, and writes them into
 * the ConfigEditDialog field chosen by type, then calls initViews so the dialog shows them. Type 0
 * sets the step's initial delay, type 1 the action interval, and any other type the touch
 * duration.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import com.lorrofen.okauto.model.DurationInfo
import action.ActionType

class IntValueCallback (private val dialog: ConfigEditDialog,
                        private val type:Int
) : Function2<DurationInfo,DurationInfo,Unit>{


    override fun invoke(
        durationTime: DurationInfo,
        randomDurationTime: DurationInfo
    ) {
        when(type){
            0 -> {
                //延时器
                dialog.stepConfig.initialDelay = durationTime
                dialog.stepConfig.randomInitialDelay = randomDurationTime
                dialog.initViews()
            }
            1 -> {
                dialog.actionConfig.interval = durationTime
                dialog.actionConfig.randomInterval = randomDurationTime
                dialog.initViews()
            }
            else -> {

                // For SCREEN_SWIPE the first value goes to swipeDuration, and otherwise to
                // touchHoldDuration. randomTouchDuration gets the second value in both cases.
                if (dialog.actionType == ActionType.SCREEN_SWIPE){
                    dialog.actionConfig.swipeDuration = durationTime
                }else{
                    dialog.actionConfig.touchHoldDuration = durationTime
                }
                dialog.actionConfig.randomTouchDuration = randomDurationTime
                dialog.initViews()

            }
        }
    }

}
