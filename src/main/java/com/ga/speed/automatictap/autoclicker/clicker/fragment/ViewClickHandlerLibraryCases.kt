// Library internals that R8 merged into ViewClickHandler in the first commit: Material (SearchView
// back-button hide animation, text field clear-text end icon).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's ViewClickHandler.kt; its app code (built, as rewritten,
// in ViewClickHandler.kt) is left out where "// ..." stands.

package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.ToastUtils
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.Unlock
import com.ga.speed.automatictap.autoclicker.clicker.UnlockSource
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatCornerManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.utils.ShareImageTask
import com.ga.speed.automatictap.autoclicker.clicker.xpopups.AccUnavailablePopup
import com.ga.speed.automatictap.autoclicker.clicker.xpopups.MinimizeMenuDemoPopup
import com.google.android.material.search.SearchView
import com.google.android.material.search.h_2
import com.google.android.material.search.j_2
import com.google.android.material.textfield.c
import kotlinx.coroutines.g0
import kotlinx.coroutines.s0_2
import app.util2.AppUtils
import app.util.AndroidUtils

/**
 * Listener shared by unrelated views. `target` is cast per action, so the action number and target
 * type must match, or the click throws ClassCastException.
 */
class ViewClickHandler(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // ... app code, see ViewClickHandler.kt ...
            8 -> {
                target as SearchView
                // Ignores the click while the view is hidden or already hiding, so no second hide
                // animation starts.
                if (!target.E.equals(
                        SearchView.b_2.HIDDEN
                    ) && !target.E.equals(SearchView.b_2.HIDING)
                ) {
                    val helper = target.u
                    val searchView = helper.a
                    // Both paths run the same searchView.c()/b() step, then a hide animation.
                    // Which animator is used depends on whether helper.m is null.
                    if (helper.m != null) {
                        if (searchView.c()) {
                            searchView.b()
                        }
                        val set = helper.c(false)
                        set.addListener(h_2(helper))
                        set.start()
                    } else {
                        if (searchView.c()) {
                            searchView.b()
                        }
                        val set = helper.g(false)
                        set.addListener(j_2(helper))
                        set.start()
                    }
                    // Accessibility modality is released as soon as the hide starts, not when it
                    // finishes.
                    target.setModalForAccessibility(false)
                }
            }


            else -> {
                target as c
                // Clears the text and then calls p(). Does nothing while `i` is null.
                val editText = target.i
                if (editText != null) {
                    editText.text?.clear()
                    target.p()
                }
            }
        }
    }
}
