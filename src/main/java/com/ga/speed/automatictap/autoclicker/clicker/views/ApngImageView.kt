package com.ga.speed.automatictap.autoclicker.clicker.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.github.penfeizhou.animation.apng.APNGDrawable

/**
 * An ImageView that plays an animated PNG from res/raw. The drawable is kept so a screen can pause
 * and resume it with its own lifecycle.
 */
class ApngImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var apngDrawable: APNGDrawable? = null
        private set

    /**
     * Replaces any playing image with the APNG in [rawRes]; it starts playing at once.
     */
    fun setAPNGImage(rawRes: Int) {
        clearApng()
        val drawable = APNGDrawable.fromResource(context, rawRes)
        apngDrawable = drawable
        setImageDrawable(drawable)
    }

    /**
     * Stops the animation and drops the drawable with its decoded frames.
     */
    fun clearApng() {
        apngDrawable?.stop()
        apngDrawable = null
        setImageDrawable(null)
    }
}
