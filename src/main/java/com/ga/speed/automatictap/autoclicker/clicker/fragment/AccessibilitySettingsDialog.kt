package com.ga.speed.automatictap.autoclicker.clicker.fragment

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService

/**
 * Asks the user to switch the accessibility service on for a home-tab function. "Go to settings"
 * opens the system accessibility settings and then runs onConfirm; "cancel" only closes.
 */
class AccessibilitySettingsDialog(
    private val fragment: Fragment,
    private val onConfirm: () -> Unit,
) {
    fun show() {
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.frag_accessibility_title)
            .setMessage(R.string.frag_accessibility_desc)
            .setPositiveButton(R.string.frag_accessibility_go) { dialog, _ ->
                dialog.dismiss()
                CoreService.jumpAccessServiceSettingsActivity()
                onConfirm()
            }
            .setNegativeButton(R.string.frag_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
