/*
 * When invoked with true, starts the image animation on the config dashboard's close button; false
 * does nothing.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager

class ConfigActionHandler(private val fragment: TabConfigFragment) : (Boolean) -> Unit {
    override fun invoke(hasNext: Boolean) {
        if (hasNext) {
            ImageAnimationManager.startAnimation(fragment.binding.dashboard.ivCloseOkAuto, null)
        }
    }
}
