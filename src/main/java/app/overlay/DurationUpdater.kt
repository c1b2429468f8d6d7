package app.overlay

import com.lorrofen.okauto.model.DurationInfo

// mode 0 updates the touch hold duration, any other mode the step interval
class DurationUpdater(val dialog: SyncTargetDialog, val mode: Int) :
    Function2<DurationInfo, DurationInfo, Unit> {
    /**
     * t is the base duration and u the random extra. initViews() then redraws the dialog with the
     * new values.
     */
    override fun invoke(t: DurationInfo, u: DurationInfo) {
        when (mode) {
            0 -> {
                dialog.actionConfig.setTouchHoldDuration(t)
                dialog.actionConfig.setRandomTouchDuration(u)
                dialog.initViews()
            }

            else -> {
                dialog.stepConfig.setInterval(t)
                dialog.stepConfig.setRandomInterval(u)
                dialog.initViews()
            }
        }
    }


}
