package com.ga.speed.automatictap.autoclicker.clicker

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifRequestListener(
    val imageView: ImageView,
    val placeholderResId: Int
) : RequestListener<Drawable> {
    /**
     * On a failed load the placeholder is shown and the stored drawable tag is cleared. Returns
     * true: the failure is handled here.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        imageView.setImageResource(placeholderResId)
        imageView.setTag(R.id.gif_drawable, null)
        return true
    }

    /**
     * Returns false, so Glide still sets the drawable on the view.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // Only a GifDrawable is started and stored under gif_drawable. Any other resource
        // leaves the tag as it was.
        if (resource is GifDrawable) {
            // 启动动画
            resource.start()
            imageView.setTag(R.id.gif_drawable, resource)
        }
        return false
    }
}
