/*
 * Shows the language settings screen as a vertical list. inflateBinding builds the binding from
 * activity_language_settings and throws with the name of the first missing view. onReady sets the
 * toolbar title and back handler, fills the list with a system-language entry followed by the
 * LanguageManagers languages, and marks the applied language. currentLocale and selectedLocale
 * start out equal and are both null when no language is applied; list clicks go to a
 * ListItemClickHandler holding this activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.languages.LanguageListAdapter
import com.ga.speed.automatictap.autoclicker.clicker.languages.LanguageManagers
import com.ga.speed.automatictap.autoclicker.clicker.languages.LanguageModel
import app.binding2.ActivityLanguageSettingsBinding
import com.blankj.utilcode.util.LanguageUtils
import app.binding2.ToolbarBinding
import java.util.Locale

class LanguageSettingsActivity: BaseViewBindActivity<ActivityLanguageSettingsBinding>() {

    var currentLocale: Locale? = null
    /**
     * Starts equal to currentLocale: the applied locale, or null when the system entry is current.
     */
    var selectedLocale: Locale? = null
    var languageAdapter: LanguageListAdapter? = null

    override fun onReady() {
        (binding.toolbar.titleView as TextView).text = getString(R.string.text_language)
        (binding.toolbar.swipeStartHolder as ImageView)
            .setOnClickListener(ActionClickListener(this, 6))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        languageAdapter = LanguageListAdapter()
        binding.recyclerView.adapter = languageAdapter
        // The entry at index 0 has a null locale, which is the value the else branch below copies.
        val languageList = LanguageManagers.languageList.apply {
            add(0, LanguageModel().apply {
                this.key = ""
                this.name = getString(R.string.text_system_language)
                this.locale = null
            })
        }
        languageAdapter?.submitList(languageList)
        var current = ""
        if (LanguageUtils.getAppliedLanguage() != null) {
            val locale = LanguageUtils.getAppliedLanguage()
            // Key of the form language plus country, so fr-CA gives "frCA"; it is passed to
            // updateLanguageSelected to mark the row.
            current = locale.language + locale.country
            selectedLocale = locale
            currentLocale = locale
        } else {
            currentLocale = languageList[0].locale
            selectedLocale = currentLocale
        }
        languageAdapter?.updateLanguageSelected(current)
        languageAdapter?.setOnItemClickListener(ListItemClickHandler(this, 2))
    }

    override fun inflateBinding(): ActivityLanguageSettingsBinding {
        val view = layoutInflater.inflate(R.layout.activity_language_settings, null, false)
        // id tracks the last lookup, so the throw names whichever view was missing.
        var id = R.id.inToolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
        if (toolbarView != null) {
            val toolbarBinding = ToolbarBinding.bindToolbar(toolbarView)
            id = R.id.rvLanguage
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                // The root is cast to LinearLayout, so the layout's root must be one.
                return ActivityLanguageSettingsBinding(view as LinearLayout, toolbarBinding, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
