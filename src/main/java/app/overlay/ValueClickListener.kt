package app.overlay

import android.view.View
import action.ActionType
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog

/**
 * Rows of SyncTargetDialog. Mode 0 edits the press duration (the duration row): the swipe duration
 * for a swipe, else the touch hold, with the random extra. The dialog hides while the editor is
 * open and DurationUpdater mode 0 stores the values and shows it again. Any other mode closes the
 * dialog.
 */
class ValueClickListener(val dialog: SyncTargetDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.binding.rootLayout.visibility = View.INVISIBLE
                val isSwipe = dialog.actionCommand == ActionType.SCREEN_SWIPE
                FloatTargetDurationDialog(
                    dialog.mContext,
                    if (isSwipe) dialog.actionConfig.swipeDuration else dialog.actionConfig.touchHoldDuration,
                    dialog.actionConfig.randomTouchDuration,
                    isSwipe,
                    DurationUpdater(dialog, 0)
                ).show()
            }

            else -> dialog.dismiss()
        }
    }
}
