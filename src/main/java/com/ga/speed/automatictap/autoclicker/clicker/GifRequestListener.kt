package com.ga.speed.automatictap.autoclicker.clicker

import android.graphics.drawable.Drawable
import android.widget.ImageView
import d4.f_2
import e4.g_2
import m3.a_2
import o3.p_2
import z3.c

class GifRequestListener(
    val imageView: ImageView,
    val placeholderResId: Int
) : f_2<Drawable> {
    /**
     * On a failed load the placeholder is shown and the stored drawable tag is cleared.
     */
    override fun b(e: p_2?, target: g_2<Drawable>) {
        imageView.setImageResource(placeholderResId)
        imageView.setTag(R.id.gif_drawable, null)
    }

    override fun a(resource: Drawable?, model: Any, dataSource: a_2) {
        // Only a resource of type c is started and stored under gif_drawable. Any other resource
        // leaves the tag as it was.
        if (resource is c) {
            // 启动动画
            resource.start()
            imageView.setTag(R.id.gif_drawable, resource)
        }
    }
}
