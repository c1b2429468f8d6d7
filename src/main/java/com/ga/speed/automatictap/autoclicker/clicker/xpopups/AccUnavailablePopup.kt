package com.ga.speed.automatictap.autoclicker.clicker.xpopups

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ViewClickHandler

/**
 * Tells that the accessibility service is switched on but not working; "open settings" closes it
 * and opens the accessibility settings (ViewClickHandler 6).
 */
class AccUnavailablePopup(val context: Context) {
    private var dialog: AlertDialog? = null

    fun show() {
        val shown = AlertDialog.Builder(context)
            .setTitle(R.string.frag_accessibility_title)
            .setMessage(R.string.frag_acc_unavailable_desc)
            .setPositiveButton(R.string.frag_accessibility_go, null)
            .setNegativeButton(R.string.frag_cancel) { d, _ -> d.dismiss() }
            .show()
        shown.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(ViewClickHandler(this, 6))
        dialog = shown
    }

    fun dismissPopup() {
        dialog?.dismiss()
        dialog = null
    }
}
