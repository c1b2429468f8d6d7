package com.ga.speed.automatictap.autoclicker.clicker.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.ResourceStreamLoader
import skin.SkinConfig
import style.StyleResolver

/**
 * An image view that shows a target skin by its id: an animated skin plays its APNG (kept in
 * skinDrawable so a screen can pause and resume it), any other skin is a plain image.
 */
class GASkinImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The playing animated skin, or null for a plain image. */
    var skinDrawable: APNGDrawable? = null
        private set

    fun setSkinImage(skinId: Int) {
        releaseSkinAnimation()
        val res = StyleResolver.getStyleDrawable(context, skinId)
        if (SkinConfig.skinStyles.containsKey(skinId)) {
            val drawable = APNGDrawable(ResourceStreamLoader(context, res))
            skinDrawable = drawable
            setImageDrawable(drawable)
        } else {
            setImageResource(res)
        }
    }

    /** Stops an animated skin and drops its decoded frames. */
    fun releaseSkinAnimation() {
        skinDrawable?.let {
            it.stop()
            skinDrawable = null
        }
    }

    override fun onDetachedFromWindow() {
        releaseSkinAnimation()
        super.onDetachedFromWindow()
    }
}
