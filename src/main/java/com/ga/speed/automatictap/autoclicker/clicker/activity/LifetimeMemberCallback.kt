/*
 * Handles the single-argument events of the lifetime membership screen, picked by kind. An ad-load
 * flag shows or hides the ad container, a PURCHASED billing result starts a purchase coroutine in
 * the activity's lifecycle scope, and a price string fills the price text. Any other kind starts
 * the lifetime in-app purchase through the view model and logs an analytics event. Each kind casts
 * arg to its own type, so a mismatched argument throws ClassCastException.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import app.util2.AppUtils
import kotlinx.coroutines.launch

class LifetimeMemberCallback(
    @JvmField val activity: LifetimeMemberActivity,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val isAdLoaded = arg as Boolean
                if (isAdLoaded) {
                    activity.binding.adContainer.setVisibility(View.VISIBLE)
                } else {
                    activity.binding.adContainer.setVisibility(View.GONE)
                }
            }
            1 -> {
                // The cast accepts null; a null result, like every result other than PURCHASED,
                // falls into the empty branch and does nothing.
                val billingResult = arg as BillingDataSource.BillingResult?
                when (billingResult) {
                    BillingDataSource.BillingResult.PURCHASED -> {
                        AppUtils.getLifecycleScope(activity)
                            .launch(block = LifetimeMemberPurchaseCoroutine(activity))
                    }
                    else -> {
                    }
                }
            }
            2 -> {
                val price = arg as String?
                activity.binding.priceText.setText(price)
            }
            else -> {
                arg as TextView
                activity.viewModel.purchase(activity, SubscriptionProduct.INAPP_LIFETIME_VIP.id)
                AnalyticsManager.logEvent("click_buy_lifetime_vip", null)
            }
        }
    }
}
