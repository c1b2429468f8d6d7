package com.ga.speed.automatictap.autoclicker.clicker.base

import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import com.lorrofen.okads.admob.AdMobBaseActivity

/**
 * Base of the app's screens: the ad-aware activity (banner, interstitial launcher) with the
 * system bar look of the app (dark icons unless the screen asks otherwise).
 */
abstract class BaseActivity : AdMobBaseActivity() {

    /** Whether the navigation bar uses dark icons on a light background. */
    open fun shouldUseLightNavigationBar(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = shouldUseLightNavigationBar()
    }
}
