/*
 * Inflates the duration edit dialog layout into a DurationEditBinding. It walks nine child IDs in
 * a fixed order and throws with the resource name of the first one that is not found.
 * DurationEditDialog hands this object to its base dialog class as the inflater.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding2.DurationEditBinding
import com.ga.speed.automatictap.autoclicker.clicker.R

object DurationEditBindingInflater : (LayoutInflater) -> DurationEditBinding {
    override fun invoke(inflater: LayoutInflater): DurationEditBinding {
        // A null parent with attachToRoot false yields the layout root itself, detached, and that
        // root is later cast to LinearLayout.
        val rootView = inflater.inflate(R.layout.dialog_float_duration_edit, null, false)
        // id always holds the ID currently being looked up, so after a failed check it is the one
        // named in the exception.
        var id = R.id.editDurationTime
        val editDurationTime = ViewBindings.findChildViewById<EditText>(rootView, id)
        if (editDurationTime != null) {
            id = R.id.spinnerIntervalUnit
            val spinnerIntervalUnit = ViewBindings.findChildViewById<Spinner>(rootView, id)
            if (spinnerIntervalUnit != null) {
                id = R.id.tvCancel
                val tvCancel = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (tvCancel != null) {
                    id = R.id.tvConfirm
                    val tvConfirm = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (tvConfirm != null) {
                        id = R.id.tvDesc
                        val tvDesc = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (tvDesc != null) {
                            id = R.id.tvMaxValue
                            // tvMaxValue and tvMinValue must exist in the layout, but neither is
                            // passed to the binding.
                            if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                id = R.id.tvMinValue
                                if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                                    id = R.id.tvSubDesc
                                    val tvSubDesc = ViewBindings.findChildViewById<TextView>(rootView, id)
                                    if (tvSubDesc != null) {
                                        id = R.id.tvTitle
                                        val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (tvTitle != null) {
                                            // The cast assumes the layout's root element is a
                                            // LinearLayout; otherwise a ClassCastException is
                                            // thrown here instead of the missing-view error.
                                            return DurationEditBinding(
                                                (rootView as LinearLayout),
                                                editDurationTime,
                                                spinnerIntervalUnit,
                                                tvCancel,
                                                tvConfirm,
                                                tvDesc,
                                                tvSubDesc,
                                                tvTitle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the layout
        val resourceName = rootView.resources.getResourceName(id)
        // getResourceName turns the numeric ID into its full package:type/entry name, for example
        // one ending in id/tvTitle, so the message points straight at the layout entry.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
