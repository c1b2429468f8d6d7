/*
 * Runs after the preference initializer and sets three AdUtils ad flags from stored VIP data, then
 * returns the ImageAnimationManager object.
 */
package com.ga.speed.automatictap.autoclicker.clicker.init

import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.TimeUtils
import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager
import com.ga.speed.automatictap.autoclicker.clicker.model.CacheTemporaryVipInfoModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils

class UserManagerInitializer : Initializer<ImageAnimationManager> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            SpManagerInitializer::class.java
        )
    }

    override fun create(context: Context): ImageAnimationManager {
        val userManager = ImageAnimationManager

        // check VIP
        val currentVip = userManager.currentVip
        // True only while the VIP expiry, in milliseconds, is later than now; a zero or past
        // expiry gives false.
        AdUtils.adsDisabledByPolicy = currentVip.expiryTimeMillis > System.currentTimeMillis()

        val saveRemoveAdInfoJson = PreferenceHelper.instance().prefs
            .getBoolean("saveRemoveAdInfoJson", false)
        AdUtils.adsRemovedByPurchase = saveRemoveAdInfoJson

        //check cache VIP
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val cache = userManager.cachedVipInfo
        // Only a REDEEM_CODE cache restores ad-free use; this code sets adsDisabledByUser to true
        // and never clears it.
        if (cache.expirySeconds > currentTimeSeconds && cache.type == CacheTemporaryVipInfoModel.Type.REDEEM_CODE) {
            AdUtils.adsDisabledByUser = true
            val before = "恢复临时会员成功 " +
                    TimeUtils.millis2String(cache.expirySeconds * 1000, "yyyy-MM-dd HH:mm:ss")
        }

        return userManager
    }
}
