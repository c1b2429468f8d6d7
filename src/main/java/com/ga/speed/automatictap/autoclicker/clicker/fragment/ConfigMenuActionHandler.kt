/*
 * Routes config-screen menu actions by an integer code fixed at construction: 0 imports a config
 * file or opens the subscription page, 1 opens the subscription page, 2 and 3 re-sort the list,
 * and any other code treats the invoked value as the config list to show. Sorting branches
 * collapse the toolbar, pick a sort type from the stored descending flag, then refresh the sort
 * icons.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import entity.TaskEntity

class ConfigMenuActionHandler(private val fragment: TabConfigFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A missing adapter counts as zero configs, so the import is allowed.
                val itemCount = fragment.adapter?.itemCount ?: 0
                // With three or more configs, importing opens the subscription page instead
                if (itemCount >= 3 && !AdUtils.isVip && !AdUtils.isSubscribed) {
                    fragment.context?.let { SubscribeDetailsActivity.start(it) }
                } else {
                    // VIP or subscribed users, and anyone with fewer than three configs, reach the
                    // file picker, whose result goes to importARLauncher.
                    try {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.type = "*/*"
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        fragment.importARLauncher.launch(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Raised when no app on the device handles the open-document intent.
                        Toast.makeText(fragment.context, R.string.text_config_import_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                fragment.context?.let { SubscribeDetailsActivity.start(it) }
            }
            2 -> {
                fragment.collapseToolbar()
                // A stored value of 2 selects sort type 1; any other value, including the default
                // 1 when unset, selects 3.
                if (PreferenceHelper.getInstance().prefs
                        .getInt("configDescendingType", 1) == 2) {
                    fragment.getConfigViewModel().setSortType(1)
                } else {
                    fragment.getConfigViewModel().setSortType(3)
                }
                fragment.updateSortingIcons()
            }
            3 -> {
                fragment.collapseToolbar()
                if (PreferenceHelper.getInstance().prefs
                        .getInt("configDescendingType", 1) == 2) {
                    fragment.getConfigViewModel().setSortType(5)
                } else {
                    fragment.getConfigViewModel().setSortType(6)
                }
                fragment.updateSortingIcons()
            }
            else -> {
                // Null or empty hides the close button and sort panel and turns on the adapter's
                // empty view; the loading spinner is hidden either way.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<TaskEntity>?
                fragment.binding.dashboard.ivCloseOkAuto.visibility =
                    if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                fragment.binding.sortPanel.layoutSorting.visibility =
                    if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                fragment.adapter?.isEmptyViewEnable = list.isNullOrEmpty()
                fragment.adapter?.submitList(list)
                fragment.binding.proLoading.visibility = View.GONE
            }
        }
    }
}
