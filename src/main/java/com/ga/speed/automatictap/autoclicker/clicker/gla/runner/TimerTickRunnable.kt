/*
 * Does one of two jobs on an ActionRunner, chosen by kind. Kind 0 writes the current loop's
 * elapsed time into the landscape loopTime view. While a script runs with the status preference
 * on, it also schedules the panel's status runnable again after 200 ms. Other kinds hide every
 * window in panel.views, then show again all but those keyed by a String ending in
 * joinSwipeSuffix.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner

import app.task.FloatWindow
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerState
import progress.ScriptRunningState

class TimerTickRunnable(private val panel: ActionRunner, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The run timer supplies the elapsed value; branches other than kind 0 change
                // target visibility.
                // Elapsed run time shown as hh:mm:ss
                val allSeconds = ClickerState.panel.progress.currentLoopDuration() / 1000
                // For example, 3725 s gives ss 5, allMinutes 62, mm 2 and hh 1, shown as 01, 02
                // and 05 joined by tab-colon-tab.
                val ss = allSeconds % 60
                val allMinutes = allSeconds / 60
                val mm = allMinutes % 60
                // Hours keep counting past 24, so 90061 s shows as 25:01:01.
                val hh = allMinutes / 60
                panel.getLandscapeBinding().loopTime.text =
                    (if (hh < 10) {
                        "0$hh"
                    } else {
                        hh.toString()
                    }) + "\t:\t" + (if (mm < 10) {
                        "0$mm"
                    } else {
                        mm.toString()
                    }) + "\t:\t" + (if (ss < 10) {
                        "0$ss"
                    } else {
                        ss.toString()
                    })
                // Rescheduling stops once the script stops or the preference is off.
                if (ClickerState.panel is ScriptRunningState && PreferenceHelper.getInstance().prefs
                        .getBoolean("pFloatMultiStatusIsShow", false)
                ) {
                    panel.handler2.value
                        .postDelayed(panel.statusRunnable.value as Runnable, 200L)
                }
            }

            else -> {
                var res: FloatWindow
                for (entry in panel.views.entries) {
                    val key = entry.key
                    res = entry.value
                    res.hide()
                    // Windows with non-String keys are always shown again.
                    if (key is String && key.endsWith(panel.joinSwipeSuffix)) {
                        continue
                    }
                    res.setVisible(true)
                }
            }
        }
    }
}
