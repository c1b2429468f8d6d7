package com.ga.speed.automatictap.autoclicker.clicker.xpopups

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ViewClickHandler

/**
 * Explains the minimized floating menu of the home tab's VIP functions; "got it" closes it
 * through ViewClickHandler 7.
 */
class MinimizeMenuDemoPopup(val context: Context) {
    private var dialog: AlertDialog? = null

    fun show() {
        val shown = AlertDialog.Builder(context)
            .setTitle(R.string.frag_home_vip_min_menu)
            .setMessage(R.string.frag_min_menu_demo_desc)
            .setPositiveButton(R.string.text_got_it, null)
            .show()
        shown.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(ViewClickHandler(this, 7))
        dialog = shown
    }

    fun dismissViaSuper() {
        dialog?.dismiss()
        dialog = null
    }
}
