package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.widget.ImageView
import com.ga.speed.automatictap.autoclicker.clicker.manager.ImageAnimationManager

class ConfigActionHandler(private val fragment: ConfigTabFragment) : (Boolean) -> Unit {
    /**
     * A false hasNext does nothing, so the edit-tip animation plays only when hasNext is true.
     */
    override fun invoke(hasNext: Boolean) {
        if (hasNext) {
            ImageAnimationManager.startAnimation(fragment.binding.editBar.ivEditTip as ImageView, null)
        }
    }
}
