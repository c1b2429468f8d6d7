/*
 * Renders resources to bitmaps off-screen. One path inflates a layout under a day or night
 * configuration taken from a stored preference, measures and lays it out at its natural size, and
 * draws it into an ARGB_8888 bitmap. The other draws a drawable at its intrinsic size and redraws
 * it through a zero-saturation colour filter to make a gray copy. The layout path returns null on
 * any exception; the gray path returns null only when the drawable cannot be found.
 */
package com.ga.speed.automatictap.autoclicker.clicker.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.util.AndroidUtils

object BitmapUtils {

    fun inflateViewToBitmap(context: Context, layoutRes: Int): Bitmap? {
        return try {
            // The configuration is copied so that changing uiMode does not alter the caller
            // context's own configuration.
            var config = Configuration(context.resources.configuration)
            // A stored value of 1, which is also the default when the key is unset, forces day
            // resources; any other value forces night resources.
            if (PreferenceHelper.getInstance().prefs.getInt("key_menuThemeSelectedType", 1) == 1) {
                config.uiMode = Configuration.UI_MODE_NIGHT_NO
            } else {
                config.uiMode = Configuration.UI_MODE_NIGHT_YES
            }

            // Inflating through the derived context makes the layout resolve colours and drawables
            // for the chosen mode.
            val localizedContext = context.createConfigurationContext(config)
            val view = LayoutInflater.from(localizedContext).inflate(layoutRes, null, false)

            // 1. 强制测量视图
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // 2. 强制布局视图
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            // 3. 获取测量后的宽度和高度
            val width = view.measuredWidth
            val height = view.measuredHeight

            // 4. 创建 Bitmap
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // 5. 绘制视图到 Canvas
            view.draw(canvas)

            // 6. 返回 Bitmap
            bitmap
        } catch (e: Exception) {
            // Any failure is logged and becomes a null result, including a measured width or
            // height of zero, which createBitmap rejects.
            e.printStackTrace()
            null
        }
    }

    /**
     * The drawable is loaded through the application context, so it follows the application's
     * configuration and not a caller's.
     */
    fun getGrayscaleBitmap(resId: Int): Bitmap? {
        val drawable: Drawable? = ContextCompat.getDrawable(AndroidUtils.getApplication(), resId)
        if (drawable == null) {
            return null
        }
        // This path needs a drawable with a positive intrinsic size, because createBitmap rejects
        // zero or negative dimensions.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight

        // 创建一个位图
        val colorBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(colorBitmap)
        // The bounds cover the whole canvas, so the drawable fills the bitmap exactly at its
        // intrinsic size.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // 创建一个灰色的位图
        val grayBitmap = Bitmap.createBitmap(colorBitmap.width, colorBitmap.height, Bitmap.Config.ARGB_8888)
        val grayCanvas = Canvas(grayBitmap)
        val paint = Paint()
        val matrix = ColorMatrix()
        // A saturation of 0 maps each pixel to its gray level and keeps alpha, so transparent
        // areas stay transparent.
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        paint.colorFilter = filter
        grayCanvas.drawBitmap(colorBitmap, 0f, 0f, paint)

        return grayBitmap
    }
}
