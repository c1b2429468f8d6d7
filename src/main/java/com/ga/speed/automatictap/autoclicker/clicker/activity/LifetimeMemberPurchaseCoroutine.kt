package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.app.Activity
import android.widget.Toast
import com.ga.speed.automatictap.autoclicker.clicker.R
import kotlinx.coroutines.CoroutineScope

/**
 * A paywall's purchase went through: the VIP privileges are announced and the paywall closes.
 */
class LifetimeMemberPurchaseCoroutine(
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity, activity.getString(R.string.text_vip_privileges), Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
