package com.ga.speed.automatictap.autoclicker.clicker.xpopups

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ga.speed.automatictap.autoclicker.clicker.R

/** Explains the sync target action of the home tab's VIP functions. */
class SyncModeDemoPopup(val context: Context) {
    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.frag_home_vip_sync)
            .setMessage(R.string.frag_sync_demo_desc)
            .setPositiveButton(R.string.text_got_it) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
