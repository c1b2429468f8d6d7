/*
 * Builds a full-screen prompt from dialog_accessibility_fault. tvGoSetting dismisses the dialog
 * and then calls CoreService.jumpAccessServiceSettingsActivity, while tvCancel only dismisses it.
 * Both views are resolved in init, so a layout that lacks either one fails while the dialog is
 * constructed, before it can be shown.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.FullScreenDialog
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService

class AccessibilityPromptDialog(mContext:Context):FullScreenDialog(mContext) {

    init {
        val rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_accessibility_fault, null, false);
        // id tracks the view being looked up, so a failed lookup reaches the throw with that id.
        // For example, a missing tvGoSetting gives a message ending in id/tvGoSetting.
        var id = R.id.tvCancel
        run bind@{
            val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (tvCancel != null){

                id = R.id.tvGoSetting
                val tvGoSetting = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (tvGoSetting != null){
                    // The cast throws ClassCastException unless the layout root is a LinearLayout.
                    this.setContentView(rootView as LinearLayout);
                    tvGoSetting.setOnClickListener{
                        this.dismiss()
                        CoreService.jumpAccessServiceSettingsActivity()
                    }

                    tvCancel.setOnClickListener {
                        this.dismiss()
                    }
                    return@bind
                }
            }

            val missingId = rootView.getResources().getResourceName(id);
            throw NullPointerException("Missing required view with ID: ".plus(missingId));
        }
    }
}
