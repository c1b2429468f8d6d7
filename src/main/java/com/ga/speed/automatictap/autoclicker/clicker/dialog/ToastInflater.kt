package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding2.RelativeTextBinding
import com.ga.speed.automatictap.autoclicker.clicker.R

/**
 * Inflates dialog_toast, the message of BindingDialog, and binds its text.
 */
object ToastInflater : (LayoutInflater) -> RelativeTextBinding {
    override fun invoke(inflater: LayoutInflater): RelativeTextBinding {
        val rootView = inflater.inflate(R.layout.dialog_toast, null, false)
        val id = R.id.titleText
        val titleText = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (titleText != null) {
            return RelativeTextBinding(rootView as RelativeLayout, titleText)
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
