/*
 * Saves the inverse of a compound button's checked state under the isAccessibilityGuidShow
 * preference.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.CompoundButton
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

class AccessibilityGuidanceCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Checked stores false and unchecked stores true.
        PreferenceHelper.getInstance().putBoolean("isAccessibilityGuidShow", !isChecked)
    }

}
