package app.overlay

import action.ActionType
import com.lorrofen.okauto.model.DurationInfo

// mode 0 updates the press duration (the swipe duration for a swipe, else the touch hold), any
// other mode the step interval
class DurationUpdater(val dialog: SyncTargetDialog, val mode: Int) :
    Function2<DurationInfo, DurationInfo, Unit> {
    /**
     * t is the base duration and u the random extra. initViews() then redraws the dialog with the
     * new values.
     */
    override fun invoke(t: DurationInfo, u: DurationInfo) {
        when (mode) {
            0 -> {
                // The dialog shows the swipe duration for swipes, so that is the value edited.
                if (dialog.actionCommand == ActionType.SCREEN_SWIPE) {
                    dialog.actionConfig.swipeDuration = t
                } else {
                    dialog.actionConfig.touchHoldDuration = t
                }
                dialog.actionConfig.randomTouchDuration = u
                dialog.initViews()
            }

            else -> {
                dialog.stepConfig.interval = t
                dialog.stepConfig.randomInterval = u
                dialog.initViews()
            }
        }
    }


}
