/*
 * Handles callbacks from the first subscription page, picked by a fixed index. Index 0 starts a
 * purchase of the stored subscription product, 1 records the base-version choice and moves to the
 * next page, 2 shows or hides the loading view, and any other index sets the price text. Both
 * click paths log an analytics event after they act.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

class FirstSubscribeActionHandler(
    private val activity: FirstSubscribePageActivity, private val index: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                (value as TextView)
                activity.viewModel.purchase(
                    activity,
                    PreferenceHelper.getInstance().preferences.getString(
                        "currentSubGoodsId", SubscriptionProduct.SUB_WEEK_001.id
                    )!!
                )
                AnalyticsManager.logEvent("click_start_sub1_guide", null)
            }
            1 -> {
                (value as TextView)
                PreferenceHelper.getInstance().putBoolean("isSubBaseVersion", true);
                activity.navigateToNextPage()
                AnalyticsManager.logEvent(
                    "click_use_base_version", null
                )
            }
            2 -> {
                // true makes the loading view visible; false sets it to GONE, so it also stops
                // taking up layout space.
                activity.binding.loadingView.visibility =
                    if (value as Boolean) View.VISIBLE else View.GONE
            }
            else -> {
                activity.binding.priceText.text =
                    value as String?
            }
        }
    }
}
