package app.overlay

import action.ActionType
import com.lorrofen.okauto.model.DurationInfo

// mode 0 updates the press duration (the swipe duration for a swipe, else the touch hold), any
// other mode the step interval
class DurationUpdater(val dialog: SyncTargetDialog, val mode: Int) :
    Function2<DurationInfo, DurationInfo, Unit> {
    /**
     * p1 is the base duration and p2 the random extra. initViews() then redraws the dialog with the
     * new values.
     */
    override fun invoke(p1: DurationInfo, p2: DurationInfo) {
        when (mode) {
            0 -> {
                // The dialog shows the swipe duration for swipes, so that is the value edited.
                if (dialog.actionCommand == ActionType.SCREEN_SWIPE) {
                    dialog.actionConfig.swipeDuration = p1
                } else {
                    dialog.actionConfig.touchHoldDuration = p1
                }
                dialog.actionConfig.randomTouchDuration = p2
                dialog.initViews()
            }

            else -> {
                dialog.stepConfig.interval = p1
                dialog.stepConfig.randomInterval = p2
                dialog.initViews()
            }
        }
    }


}
