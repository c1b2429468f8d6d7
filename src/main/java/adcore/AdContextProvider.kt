package adcore

import android.app.Application
import android.content.Context
import com.lorrofen.okads.admob.AdConfig
import environment.AdEnvironment

/**
 * What the ad code (com.lorrofen.okads.admob) reads of the app: the application, the ad settings
 * ([config]), the app's hooks and state, and from those the user's ad status and the floating
 * window's state. The app fills it once at start through [init].
 */
object AdContextProvider {

    lateinit var app: Application

    lateinit var config: AdConfig

    lateinit var hooks: AdContextHooks

    lateinit var environment: AdEnvironment

    /** The user's ad status; each answer is read from the app's flags when asked. */
    @JvmField
    var userStatus: UserStatus = object : UserStatus {
        // Paid VIP (subscription or lifetime) or a redeemed code.
        override fun isMemberUser(): Boolean = hooks.isAdsDisabled()

        override fun isRemoveAdUser(): Boolean = environment.isRemoveAdUser

        override fun isRewardedUser(): Boolean = environment.isWatchVideoRecently()

        // Until the first-run guides are done, interstitials are loaded under the restricted limit.
        override fun isAdsAllowed(): Boolean = !environment.isGuideIncomplete

        override fun isCollapsibleDisabled(): Boolean = environment.isGuideIncomplete
    }

    /** The clicker's floating window: no interstitial while it runs. */
    @JvmField
    var floatWin: FloatWin = object : FloatWin {
        override fun isShowing(): Boolean = environment.isClickerRunning()

        override fun onAdBlockedInRegion() = hooks.logIpAdsDisabled()
    }

    @JvmStatic
    fun init(app: Application, config: AdConfig, hooks: AdContextHooks, environment: AdEnvironment) {
        this.app = app
        this.config = config
        this.hooks = hooks
        this.environment = environment
    }

    @JvmStatic
    fun context(): Context = app

    @JvmStatic
    fun getContext(): Context = app

    interface UserStatus {
        fun isMemberUser(): Boolean
        fun isRemoveAdUser(): Boolean
        fun isRewardedUser(): Boolean
        fun isAdsAllowed(): Boolean
        fun isCollapsibleDisabled(): Boolean
    }

    interface FloatWin {
        fun isShowing(): Boolean
        fun onAdBlockedInRegion()
    }
}
