package com.ga.speed.automatictap.autoclicker.clicker.manager

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.model.CacheTemporaryVipInfoModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.google.gson.Gson
import com.lorrofen.okads.admob.AdUtils
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * The user manager: the VIP the billing flow recorded (a subscription or the lifetime product, with
 * its expiry), the temporary VIP a redeem code gave, and the pulse animation of the VIP and tip
 * icons.
 */
object ImageAnimationManager {

    /** A purchased VIP: the product and when it runs out (0 = none). */
    class VipInfo(val productId: String, val expiryTimeMillis: Long)

    private const val KEY_SUBS_OR_IN_APP_INFO = "saveSubsOrInAppInfoJson"
    private const val KEY_TEMPORARY_VIP_INFO = "saveCacheTemporaryVipInfoJson"

    private val runningAnimations = WeakHashMap<View, Animator>()

    /** The purchased VIP, as the billing flow last recorded it. */
    val currentVip: VipInfo
        get() = getCacheSubsOrInAppInfo()

    fun getPurchaseInfo(): VipInfo = getCacheSubsOrInAppInfo()

    fun getCacheSubsOrInAppInfo(): VipInfo {
        val json = PreferenceHelper.getInstance().prefs.getString(KEY_SUBS_OR_IN_APP_INFO, null)
            ?: return VipInfo("", 0L)
        return try {
            val obj = JSONObject(json)
            VipInfo(obj.optString("productId"), obj.optLong("expiryTimeMillis"))
        } catch (e: Exception) {
            VipInfo("", 0L)
        }
    }

    /**
     * Records a purchased VIP (called by the billing data source for an acknowledged purchase) and
     * turns ads off while it lasts, by the same rule UserManagerInitializer applies at start.
     */
    fun saveSubsOrInAppInfo(productId: String, expiryTimeMillis: Long) {
        val json = JSONObject().put("productId", productId).put("expiryTimeMillis", expiryTimeMillis)
        PreferenceHelper.getInstance().putString(KEY_SUBS_OR_IN_APP_INFO, json.toString())
        AdUtils.adsDisabledByPolicy = expiryTimeMillis > System.currentTimeMillis()
    }

    /** The temporary VIP of a redeem code (empty when there is none). */
    val cachedVipInfo: CacheTemporaryVipInfoModel
        get() {
            val json = PreferenceHelper.getInstance().prefs.getString(KEY_TEMPORARY_VIP_INFO, null)
                ?: return CacheTemporaryVipInfoModel()
            return try {
                Gson().fromJson(json, CacheTemporaryVipInfoModel::class.java) ?: CacheTemporaryVipInfoModel()
            } catch (e: Exception) {
                CacheTemporaryVipInfoModel()
            }
        }

    /** Pulses the icon three times (scale 1 → 1.15 → 1); a running pulse of the same view restarts. */
    fun startAnimation(view: ImageView, listener: Animator.AnimatorListener?) {
        runningAnimations.remove(view)?.cancel()
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f)
        )
        animator.duration = 800L
        animator.repeatCount = 2
        if (listener != null) {
            animator.addListener(listener)
        }
        runningAnimations[view] = animator
        animator.start()
    }

    /** The VIP icon: a click runs [onClick], and the icon pulses. */
    fun bindImageView(view: ImageView, onClick: (View) -> Unit) {
        view.setOnClickListener { onClick(it) }
        startAnimation(view, null)
    }
}
