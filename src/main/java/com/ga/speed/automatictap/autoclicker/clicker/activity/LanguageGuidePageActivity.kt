/*
 * Shows the language-choice step of the guide as a two-column grid. inflateBinding builds the root
 * binding from activity_language_guide_page. onReady then adds a header holding the confirm
 * control to the toolbar, sets up the grid and its spacing, and fills it with the language list
 * headed by a system-language entry. The language applied through LanguageUtils decides which
 * entry the adapter marks and what currentLocale holds. Clicks on the confirm control, the
 * navigation icon and list items go to listener objects that receive this activity.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.LanguageGuideAdapter
import app.binding.TargetImageBinding
import app.callbacks.CompletionCallback
import app.binding2.RecyclerLayoutBinding
import com.blankj.utilcode.util.LanguageUtils
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.setDebouncedClick
import com.ga.speed.automatictap.autoclicker.clicker.languages.LanguageManagers
import com.ga.speed.automatictap.autoclicker.clicker.languages.LanguageModel
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.google.android.material.appbar.AppBarLayout
import decoration.ItemSpacingDecoration
import app.util2.AppUtils
import java.util.Locale

class LanguageGuidePageActivity : BaseViewBindActivity<RecyclerLayoutBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Locale in effect when the screen opened; null when no language is applied and the system
     * entry is current.
     */
    var currentLocale: Locale? = null
    var languageAdapter: LanguageGuideAdapter? = null

    override fun onReady() {
        (binding.swipeBar.progressView as AppBarLayout).setBackgroundResource(0)
        (binding.swipeBar.targetView as Toolbar).setBackgroundResource(0)
        val toolbar = binding.swipeBar.targetView as Toolbar
        // Inflated with the toolbar as parent for its layout params but not attached; it is added
        // to the toolbar only after all three of its child views are found.
        val headerToolbarView = layoutInflater.inflate(R.layout.toolbar_language_guide_layout, toolbar, false)
        // id tracks the last lookup, so the throw at the end names the first header view that was
        // missing.
        var id = R.id.pdLoading
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(headerToolbarView, id)
        if (progressBar != null) {
            id = R.id.rlConfirm
            val confirmLayout = ViewBindings.findChildViewById<RelativeLayout>(headerToolbarView, id)
            if (confirmLayout != null) {
                id = R.id.tvToolbarConfirm
                val confirmText = ViewBindings.findChildViewById<TextView>(headerToolbarView, id)
                if (confirmText != null) {
                    val headerRoot = headerToolbarView as RelativeLayout
                    val headerBinding = TargetImageBinding(headerRoot, progressBar, confirmLayout, confirmText)
                    // Clicks on the confirm area go through setDebouncedClick to a
                    // CompletionCallback holding the header binding and this activity.
                    setDebouncedClick(confirmLayout, CompletionCallback(3, headerBinding, this))
                    (binding.swipeBar.targetView as Toolbar).addView(headerRoot)
                    (binding.swipeBar.targetView as Toolbar).setNavigationOnClickListener(carbon.widget.ActionClickListener(this, 7))

                    // Two columns; the spacing decoration below is given the same spanCount of 2.
                    binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
                    val adapter = LanguageGuideAdapter()
                    // Starts at -1 before the list and the applied language are passed in.
                    adapter.selectedPosition = -1
                    languageAdapter = adapter
                    binding.recyclerView.adapter = languageAdapter
                    val recyclerView = binding.recyclerView
                    // Horizontal gaps of 5dp and vertical gaps of 10dp, converted to pixels by
                    // AppUtils.dpToPx.
                    val leftSpacing = AppUtils.dpToPx(this, 5f)
                    val rightSpacing = AppUtils.dpToPx(this, 5f)
                    val topSpacing = AppUtils.dpToPx(this, 10f)
                    val bottomSpacing = AppUtils.dpToPx(this, 10f)
                    val spacingDecoration = ItemSpacingDecoration()
                    spacingDecoration.spanCount = 2
                    spacingDecoration.leftSpacing = leftSpacing
                    spacingDecoration.rightSpacing = rightSpacing
                    spacingDecoration.topSpacing = topSpacing
                    spacingDecoration.bottomSpacing = bottomSpacing
                    recyclerView.addItemDecoration(spacingDecoration)

                    // Puts a system-language entry with a null locale at index 0, ahead of the
                    // languages from LanguageManagers.
                    val languageList = LanguageManagers.languageList.apply {
                        add(0, LanguageModel().apply {
                            this.key = ""
                            this.name = getString(R.string.text_system_language)
                            this.locale = null
                        })
                    }
                    languageAdapter?.submitList(languageList)
                    var current = ""
                    // getAppliedLanguage returns null when no app language has been applied;
                    // otherwise the key is language plus country, so a pt-BR locale gives "ptBR"
                    // and a locale with no country, such as en, gives "en".
                    if (LanguageUtils.getAppliedLanguage() != null) {
                        val locale = LanguageUtils.getAppliedLanguage()
                        current = locale.language + locale.country
                        currentLocale = locale
                    } else {
                        // Index 0 is the system entry inserted above, so currentLocale becomes
                        // null here.
                        currentLocale = languageList[0].locale
                    }
                    languageAdapter?.updateLanguageSelected(current)
                    languageAdapter?.setOnItemClickListener(ListItemClickHandler(this, 1))
                    // Logged only on the success path, after the adapter has its list and
                    // selection.
                    AnalyticsManager.logEvent("show_lang_guide", null)
                    // Returning here leaves the throw below for the case where a header view was
                    // missing.
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + headerToolbarView.resources.getResourceName(id))
    }

    /**
     * Same pattern as the header in onReady: id tracks the last lookup so the error names the
     * missing view.
     */
    override fun inflateBinding(): RecyclerLayoutBinding {
        val view = layoutInflater.inflate(R.layout.activity_language_guide_page, null, false)
        var id = R.id.inToolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
        if (toolbarView != null) {
            val appBarLayout = toolbarView as AppBarLayout
            val toolbarId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(toolbarView, toolbarId)
            // The nested toolbar has its own throw because its ID is kept in toolbarId, not in id.
            if (toolbar == null) {
                val resourceName = toolbarView.resources.getResourceName(toolbarId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val toolbarBinding = TargetImageBinding(appBarLayout, appBarLayout, toolbar, 6)
            id = R.id.rvLanguage
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
                // The root is cast to RelativeLayout, so the layout's root must be one.
                return RecyclerLayoutBinding(view as RelativeLayout, toolbarBinding, recyclerView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The empty body does not call super, so recreate() on this activity leaves it running as it
     * is instead of rebuilding it.
     */
    override fun recreate() {

    }
}
