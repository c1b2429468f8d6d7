/*
 * A Label that uses the carbon_badgeStyle attribute unless another style attribute is passed, and
 * is measured so it is never narrower than it is tall. Its deprecated maximum-size getters and
 * setters forward to maxWidth and maxHeight.
 */
package carbon.widget

import android.content.Context
import android.util.AttributeSet
import carbon.R
import kotlin.math.max

open class Badge : Label {
    constructor(context: Context) : super(context, null, R.attr.carbon_badgeStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.carbon_badgeStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Deprecated("")
    override fun getMaximumHeight(): Int {
        return maxHeight
    }

    @Deprecated("")
    override fun getMaximumWidth(): Int {
        return maxWidth
    }

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is only ever widened to match height, never narrowed: a 20x30 measurement becomes
        // 30x30, while 50x30 stays 50x30.
        setMeasuredDimension(max(measuredWidth, measuredHeight), measuredHeight)
    }

    @Deprecated("")
    override fun setMaximumHeight(height: Int) {
        setMaxHeight(height)
    }

    @Deprecated("")
    override fun setMaximumWidth(width: Int) {
        setMaxWidth(width)
    }
}
