/*
 * Inflates the save-or-load config dialog layout into an ActionBinding, checking each required
 * child in a fixed order and throwing if any is absent. Callers pass this object wherever a
 * LayoutInflater-to-binding function is expected.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding2.ActionBinding
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView

 object ConfigBindingInflater : (LayoutInflater) -> ActionBinding {
    override fun invoke(inflater: LayoutInflater): ActionBinding {
        // A null parent with attachToRoot false returns the layout's own root, unattached, so the
        // dialog can later use it as its content view.
        val rootView = inflater.inflate(R.layout.dialog_float_menu_config, null, false)
        // id is reassigned before every lookup, so when a check fails the exception names the view
        // that was missing.
        var id = R.id.ivTabLoading
        val ivTabLoading = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (ivTabLoading != null) {
            id = R.id.ivTabSave
            val ivTabSave = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (ivTabSave != null) {
                val root = (rootView as LinearLayout)
                id = R.id.lineSaveAndLoadConfigDialog
                // This child is only checked for presence and is not passed to the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(rootView, id) != null) {
                    id = R.id.tabSlider
                    val tabSlider = ViewBindings.findChildViewById<BaseTabSliderView>(rootView, id)
                    if (tabSlider != null) {
                        id = R.id.viewPage2
                        val viewPage2 = ViewBindings.findChildViewById<ViewPager2>(rootView, id)
                        if (viewPage2 != null) {
                            // The root LinearLayout fills two constructor slots.
                            return ActionBinding(root, ivTabLoading, ivTabSave, root, tabSlider, viewPage2)
                        }
                    }
                }
            }
        }
        // A required child view is missing from the layout
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
