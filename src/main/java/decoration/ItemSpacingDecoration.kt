package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid of spanCount columns: every item gets the left/right spacing on its sides and
 * the bottom spacing below it; only the first row gets the top spacing above it.
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    var spanCount = 1
    var leftSpacing = 0
    var rightSpacing = 0
    var topSpacing = 0
    var bottomSpacing = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = leftSpacing
        outRect.right = rightSpacing
        outRect.bottom = bottomSpacing
        outRect.top = if (position in 0 until spanCount) topSpacing else 0
    }
}
