/*
 * Runs after the Firebase initializer to seed device-level preferences. It first registers the
 * application with AndroidUtils. On the first launch it randomly assigns one subscription product
 * id and saves it. It saves the screen size once and rewrites the status bar height on every
 * start. It returns the AnalyticsManager object without otherwise using it.
 */
package com.ga.speed.automatictap.autoclicker.clicker.init

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.ScreenUtils
import com.ga.speed.automatictap.autoclicker.clicker.billing.SubscriptionProduct
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import app.util.AndroidUtils
import kotlin.random.Random

class SpManagerInitializer : Initializer<AnalyticsManager> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            FirebaseManagerInitializer::class.java
        )
    }

    override fun create(context: Context): AnalyticsManager {
        // This must come before AndroidUtils.getApplication() is used further down.
        AndroidUtils.setApplication(context.applicationContext as Application)

        val analyticsManager = AnalyticsManager
        val isRandomSubscription =
            PreferenceHelper.instance().prefs.getBoolean("isRandomSubscription", true)
        if (isRandomSubscription) {
            PreferenceHelper.instance().putBoolean("isRandomSubscription", false)
            val random = Random.nextDouble()
            // The split is 35% SUB_WEEK_001 (below 0.35), 35% SUB_WEEK_002 (below 0.7), 20%
            // SUB_MONTH_001 (below 0.9) and 10% SUB_YEAR_001. For example, a draw of 0.8 picks the
            // monthly product.
            val skuItem = if (random < 0.35) {
                SubscriptionProduct.SUB_WEEK_001.id //week
            } else if (random < 0.7) {
                SubscriptionProduct.SUB_WEEK_002.id //week
            } else if (random < 0.9) {
                SubscriptionProduct.SUB_MONTH_001.id //month
            } else {
                SubscriptionProduct.SUB_YEAR_001.id //year
            }
            PreferenceHelper.instance().putString("currentSubGoodsId", skuItem)
            val randomProduct = PreferenceHelper.instance().prefs.getString(
                "currentSubGoodsId",
                SubscriptionProduct.SUB_WEEK_001.id
            )
            "randomProduct: $randomProduct"
        }

        //set device wh
        val savedWidth = PreferenceHelper.instance().prefs.getInt("deviceWidth", 0)
        // A stored width of 0 means the size was never saved; height and width are written
        // together, so checking the width alone is enough.
        if (savedWidth == 0) {
            val height = ScreenUtils.getScreenHeight()
            // putInt takes the value first and the key second.
            PreferenceHelper.instance().putInt(height, "deviceHeight")
            val width = ScreenUtils.getScreenWidth()
            PreferenceHelper.instance().putInt(width, "deviceWidth")
        }

        //get status bar height
        val resources = AndroidUtils.getApplication().resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource does not exist, and 0 is then stored as the
        // height.
        val statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        PreferenceHelper.instance().putInt(statusBarHeight, "statusBarHeight")

        return analyticsManager
    }
}
