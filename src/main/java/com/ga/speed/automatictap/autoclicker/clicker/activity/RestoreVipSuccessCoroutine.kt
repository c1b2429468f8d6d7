/*
 * Reports a successful restore with two short toasts, the recovery message and then the VIP
 * privileges message, and then finishes the activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.app.Activity
import android.widget.Toast
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlinx.coroutines.CoroutineScope

class RestoreVipSuccessCoroutine(
    private val activity: Activity
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity, activity.getString(R.string.text_success_recovery), Toast.LENGTH_SHORT).show()
        Toast.makeText(activity, activity.getString(R.string.text_vip_privileges), Toast.LENGTH_SHORT).show()
        // Toasts are shown by the system, so they can stay visible after the activity closes.
        activity.finish()
    }

}
