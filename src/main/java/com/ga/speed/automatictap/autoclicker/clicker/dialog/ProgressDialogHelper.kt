/*
 * Keeps at most one message dialog. showMessage builds, labels and shows a BindingDialog only
 * while instance is null, so later calls do nothing until instance is cleared elsewhere.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import app.binding2.RelativeTextBinding

object ProgressDialogHelper {
    @JvmField
    var instance: BindingDialog? = null

    @JvmStatic
    fun showMessage(context: Context, msg: String) {
        if (instance == null) {
            val dialog = BindingDialog(context, ToastInflater)
            (dialog.lazyBinding.value as RelativeTextBinding).titleText.setText(msg)
            instance = dialog
            dialog.show()
        }
    }
}
