package com.ga.speed.automatictap.autoclicker.clicker.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.ga.speed.automatictap.autoclicker.clicker.R

class SwitchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchImageView, isChecked: Boolean)
    }

    private var onDrawable: Drawable = resources.getDrawable(R.drawable.icon_switch_on, null)
    private var offDrawable: Drawable = resources.getDrawable(R.drawable.icon_switch_off, null)
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    /**
     * The listener fires on every assignment, including programmatic ones and unchanged values.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            setImageDrawable(if (value) onDrawable else offDrawable)
            onCheckedChangeListener?.onCheckedChanged(this, value)
        }

    init {
        setOnClickListener {
            // Clicks go through the setter, so a click swaps the image and notifies the listener.
            isChecked = !isChecked
        }
        // The view starts unchecked without calling the listener, because the setter is bypassed
        // here.
        setImageDrawable(offDrawable)
    }

    /**
     * A replaced drawable is shown only after isChecked is next assigned.
     */
    fun setOffDrawable(drawable: Drawable) {
        offDrawable = drawable
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    fun setOnDrawable(drawable: Drawable) {
        onDrawable = drawable
    }
}
