package explosion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ExplosionUtils {
    /**
     * Draws [view] as it is now into a new bitmap of its size (at least 1 x 1 px).
     */
    @JvmStatic
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width.coerceAtLeast(1),
            view.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
