/*
 * Handles a click on a Play services error dialog. It closes the dialog, asks
 * GoogleApiAvailability for a resolution PendingIntent for errorCode and launches it through
 * resultLauncher, so the outcome arrives in that launcher's callback.
 */
package app.playservices

import android.app.Activity
import android.content.DialogInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.common.GoogleApiAvailability

class ResolutionClickListener(
    val apiAvailability: GoogleApiAvailability,
    val activity: Activity,
    val errorCode: Int,
    val resultLauncher: ActivityResultLauncher<IntentSenderRequest>
) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // A null PendingIntent means no resolution exists, and then nothing is launched.
        apiAvailability
            .getErrorResolutionPendingIntent(
                activity,
                errorCode,
                0
            )
            ?.let {
                val intentSenderRequest = IntentSenderRequest.Builder(it.intentSender).build()
                resultLauncher.launch(intentSenderRequest)
            }
    }
}
