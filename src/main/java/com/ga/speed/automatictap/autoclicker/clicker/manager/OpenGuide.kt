package com.ga.speed.automatictap.autoclicker.clicker.manager

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.views.ApngImageView
import kotlinx.coroutines.delay

/** How long the home tab's "tap to open" guide stays before it hides itself. */
const val OPEN_GUIDE_SHOW_MILLIS = 3000L

/**
 * Hides the home tab's open guide after OPEN_GUIDE_SHOW_MILLIS and releases its animation. Runs in
 * the fragment's lifecycle scope, so leaving the screen cancels it.
 */
suspend fun hideOpenGuideLater(guide: ApngImageView) {
    delay(OPEN_GUIDE_SHOW_MILLIS)
    guide.clearApng()
    guide.visibility = View.GONE
}
