package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.activity.AppPersonalizationActivity

/**
 * Plain clicks of the "mine" tab. Kind 1: the (hidden) app personalization row. Kind 0: the
 * version line, whose taps are only counted (MineFragment.unusedCounter).
 */
class ActionClickListener(
    private val fragment: MineFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> fragment.openAdThenActivity(AppPersonalizationActivity::class.java)
            else -> fragment.unusedCounter++
        }
    }
}
