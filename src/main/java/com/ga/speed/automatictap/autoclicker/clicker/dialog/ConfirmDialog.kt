/*
 * Shows dialog_confirm_restore_set_layout full screen and reports only a confirmation. tvConfirm
 * dismisses the dialog and then runs onConfirm, while tvCancel just dismisses it. tvCancel,
 * tvConfigName and tvConfirm are looked up in that order during construction, and the first one
 * missing stops construction with a NullPointerException that names it.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.FullScreenDialog

class ConfirmDialog(mContext: Context, val onConfirm:()->Unit):FullScreenDialog(mContext) {

    init {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm_restore_set_layout, null, false);
        var id = R.id.tvCancel
        run bind@{
            val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (tvCancel != null){
                id = R.id.tvConfigName
                val tvConfigName = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (tvConfigName != null){

                    id = R.id.tvConfirm
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (tvConfirm != null){
                        this.setContentView(rootView as LinearLayout);
                        // dismiss is called before onConfirm, so the dialog is already closing
                        // when the callback runs, even if the callback opens another dialog or
                        // throws.
                        tvConfirm.setOnClickListener {
                            this.dismiss()
                            onConfirm.invoke()
                        }

                        tvCancel.setOnClickListener {
                            this.dismiss()
                        }

                        return@bind
                    }
                }
            }

            // This is reached only when a lookup returned null, and id still holds that view's id,
            // so getResourceName puts its full resource name in the message.
            val missingId = rootView.getResources().getResourceName(id);
            throw NullPointerException("Missing required view with ID: ".plus(missingId));
        }
    }
}
