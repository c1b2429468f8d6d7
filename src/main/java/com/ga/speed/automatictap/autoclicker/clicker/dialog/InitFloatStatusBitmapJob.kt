package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.graphics.Bitmap
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.utils.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitFloatStatusBitmapJob(private val dialog: FloatMenuSettingDialog) {

    suspend operator fun invoke() {
        try {
            // The bitmap is built on Dispatchers.Default; the view is updated afterwards in the
            // caller's context.
            dialog.previewBitmap = withContext(Dispatchers.Default) {
                LoadFloatControlBitmap(dialog)()
            }
            dialog.binding.ivFloatStatus.setImageBitmap(dialog.previewBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class LoadFloatControlBitmap(private val dialog: FloatMenuSettingDialog) {
        suspend operator fun invoke(): Bitmap? {
            // Renders the landscape multi-control layout into a bitmap for the preview
            return BitmapUtils.inflateViewToBitmap(dialog.context, R.layout.float_multi_control_landscape)
        }
    }
}
