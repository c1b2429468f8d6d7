/*
 * Handles three kinds of first-subscribe-page events in one function object, chosen by action.
 * Action 0 is picking the base version. Action 1 is a billing result. Any other action is a flag
 * that picks the start button's label. Picking the base version saves a preference flag, moves to
 * the next page and logs an event.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import app.util2.AppUtils
import kotlinx.coroutines.launch

class FirstSubscribePageCallback(val activity: FirstSubscribePageActivity, val action: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(action){
            0 -> {
                val view = value as ImageView
                PreferenceHelper.getInstance().putBoolean("isSubBaseVersion", true)
                activity.navigateToNextPage()
                AnalyticsManager.logEvent("click_use_base_version", null)
            }
            1 -> {
                // A null result or any result other than PURCHASED is ignored. Only a purchase
                // launches firstSubscribeVipCoroutine, in the scope AppUtils returns for the
                // activity.
                value as BillingDataSource.BillingResult?
                if (value == BillingDataSource.BillingResult.PURCHASED) {
                    AppUtils.getLifecycleScope(activity)
                        .launch {
                            firstSubscribeVipCoroutine(activity)
                        }
                }
            }
            else -> {
                // The cast throws if value is not a Boolean. True shows the free-trial label and
                // false shows the plain subscribe label.
                value as Boolean
                if (value) {
                    activity.binding.tvStartButton.setText(
                        activity.getString(
                            R.string.text_start_free_trial
                        )
                    )
                } else {
                    activity.binding.tvStartButton.setText(
                        activity.getString(
                            R.string.text_start_sub
                        )
                    )
                }
            }
        }
    }

}
