/*
 * Shows a short toast with the text_no_valid_google_order string on the given activity and does
 * nothing else.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.app.Activity
import android.widget.Toast
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlinx.coroutines.CoroutineScope

class InvalidOrderToastCoroutine(
    private val activity: Activity
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity, activity.getString(R.string.text_no_valid_google_order), Toast.LENGTH_SHORT).show()
    }

}
