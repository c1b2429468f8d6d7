package app.corner

import android.view.GestureDetector
import android.view.MotionEvent
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.fourcorner.FourCornerView
import v4.Corner

/**
 * Picks the corner of cornerContainer nearest a confirmed single tap, highlights it on cornerView,
 * then passes it to onCornerSelected.
 */
class FourCornerTapListener(
    private val cornerView: FourCornerView,
    private val onCornerSelected: (Corner) -> Unit
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val layout = cornerView.cornerBinding.cornerContainer
        val x = e.x
        val y = e.y

        val viewWidth = layout.width

        val distanceTopLeft = Corner.distance(x, y, 0f, 0f)
        val distanceTopRight = Corner.distance(x, y, viewWidth.toFloat(), 0f)
        val distanceBottomLeft =
            Corner.distance(x, y, 0f, layout.height.toFloat())
        val distanceBottomRight = Corner.distance(
            x,
            y,
            viewWidth.toFloat(),
            layout.height.toFloat()
        )
        // The tap selects the corner nearest to it.
        val corner = when (minOf(
            distanceTopLeft,
            distanceTopRight,
            distanceBottomLeft,
            distanceBottomRight
        )) {
            // On a tie, such as a tap at the exact centre, the first matching branch wins, in the
            // order top-left, top-right, bottom-left.
            distanceTopLeft -> Corner.TOP_LEFT
            distanceTopRight -> Corner.TOP_RIGHT
            distanceBottomLeft -> Corner.BOTTOM_LEFT
            else -> Corner.BOTTOM_RIGHT
        }
        cornerView.highlightDirection(corner)
        onCornerSelected(corner)
        // SimpleOnGestureListener returns false here, so the tap is not reported as consumed.
        return super.onSingleTapConfirmed(e)
    }

}
