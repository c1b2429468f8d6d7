/*
 * Collapses the config toolbar, picks sort type 2 or 4 from the stored descending flag, then
 * refreshes the sorting icons.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.widget.LinearLayout
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

class FragmentActionHandler(private val fragment: TabConfigFragment) : (LinearLayout) -> Unit {
    override fun invoke(layout: LinearLayout) {
        fragment.collapseToolbar()

        // An unset preference reads as 1, which gives type 4.
        if (PreferenceHelper.getInstance().prefs
                .getInt("configDescendingType", 1) == 2) {
            fragment.getConfigViewModel().setSortType(2)
        } else {
            fragment.getConfigViewModel().setSortType(4)
        }
        fragment.updateSortingIcons()
    }
}
