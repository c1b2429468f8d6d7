/*
 * Shares a bitmap as a PNG through the system share sheet. The image is written to one fixed file
 * in the external cache, so each call overwrites the previous image. The file is exposed through
 * the app's FileProvider and sent with ACTION_SEND. The callback always runs on the main thread,
 * whether or not sharing started.
 */
package com.ga.speed.automatictap.autoclicker.clicker.utils

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

object ShareImageTask {

    suspend fun shareImage(activity: AppCompatActivity, bitmap: Bitmap, callback: (() -> Unit)?) {
        val filePath = activity.externalCacheDir?.absolutePath + "/statistics_share.png"
        val file = File(filePath)
        var uri: Uri? = null

        try {
            val fos = FileOutputStream(file)
            fos.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }

            // This authority has to match the FileProvider declared for the package, or
            // getUriForFile throws and uri stays null.
            val authority = activity.packageName + ".fileprovider"
            uri = FileProvider.getUriForFile(activity, authority, file)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The file write above runs on the caller's dispatcher; only starting the chooser and the
        // callback move to Main.
        withContext(Dispatchers.Main) {
            if (uri != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(Intent.createChooser(intent, ""))
            }
            callback?.invoke()
        }
    }
}
