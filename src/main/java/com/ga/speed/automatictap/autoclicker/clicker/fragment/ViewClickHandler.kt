/*
 * Serves as one click listener for several unrelated screens. The action code chooses a branch,
 * and that branch casts target to the one type it expects, so a mismatched pairing throws
 * ClassCastException on click. The branches cover the satisfaction dialog, image sharing, menu
 * theme choice, floating-target skin choice, the floating corner and control overlays, and two
 * popups. Codes outside 0–7 do nothing.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.blankj.utilcode.util.ToastUtils
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.UnlockType
import com.ga.speed.automatictap.autoclicker.clicker.UnlockSource
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatCornerManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatControlManager
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.ga.speed.automatictap.autoclicker.clicker.utils.ShareImageTask
import com.lorrofen.okauto.clicker.ClickerRegistry
import com.ga.speed.automatictap.autoclicker.clicker.xpopups.AccUnavailablePopup
import com.ga.speed.automatictap.autoclicker.clicker.xpopups.MinimizeMenuDemoPopup
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AndroidUtils

class ViewClickHandler(
    private val target: Any,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                target as SatisfactionDialogFragment
                // The dialog is dismissed first, and then UnlockSource.SATISFACTION goes to the
                // listener if one is set. With no listener, only the dismissal and the event
                // happen.
                target.dismiss()
                target.listener?.invoke(UnlockSource.SATISFACTION)
                AnalyticsManager.logEvent("click_satisfaction", null)
            }

            1 -> {
                target as DialogStatisticsShareFragment
                // Swapping the share button for the spinner shows progress, and a GONE button
                // cannot take a second tap while the image is written.
                target.binding.rlShare.visibility = View.GONE
                target.binding.pbLoading.visibility = View.VISIBLE
                val act = target.context as AppCompatActivity
                val bitmap = target.shareBitmap
                // The share task runs on the IO dispatcher, so this callback moves to the UI
                // thread before dismissing. If no activity is attached, the dialog stays open.
                val onShared: () -> Unit = {
                    target.activity?.runOnUiThread {target.dismiss()  }
                }
                if (bitmap != null) {
                    // The task is tied to the activity's lifecycle scope, so it is cancelled when
                    // that activity is destroyed.
                    act.lifecycleScope.launch(Dispatchers.IO) {
                        ShareImageTask.shareImage(act, bitmap, onShared)
                    }
                } else {
                    // With no bitmap, nothing is shared; the spinner is hidden and the share
                    // button comes back.
                    target.binding.pbLoading.visibility = View.GONE
                    target.binding.rlShare.visibility = View.VISIBLE
                }
            }

            2 -> {
                target as MenuThemeFragment
                // Stores 2 as the theme type, lets the fragment refresh its selection, then reads
                // the stored value back. A stored 1, or a missing key through the default 1,
                // selects night mode 1 (MODE_NIGHT_NO); any other value selects 2
                // (MODE_NIGHT_YES).
                PreferenceHelper.getInstance().putInt(2, "key_menuThemeSelectedType")
                target.applyThemeSelection()
                if (PreferenceHelper.getInstance().prefs.getInt("key_menuThemeSelectedType",
                        1
                    ) == 1) {
                    AppCompatDelegate.setDefaultNightMode(1)
                } else {
                    AppCompatDelegate.setDefaultNightMode(2)
                }
            }

            3 -> {
                target as FloatTargetThemeFragment
                val skin = target.selectedSkin
                // A null skin skips this branch and takes the apply path below, using the current
                // selectedSkinId.
                if (skin != null && !skin.unlock) {

                    // How a locked skin is unlocked depends on its type. Challenge skins open the
                    // boss screen, member skins open the subscription screen, and any other type
                    // does nothing.
                    when (target.selectedSkin?.unlockType) {
                        UnlockType.CHALLENGE -> {
                            target.context?.let { context ->
                                val boosId = target.selectedSkin?.boosId ?: 0
                                val launcher = target.activityLauncher
                                val intent = Intent(context, BossDetailsActivity::class.java)
                                intent.putExtra("EX_BOOS_ID", boosId)
                                intent.putExtra("LAUNCH_METHOD", "METHOD_LAUNCH_START")
                                launcher.launch(intent)
                            }

                        }
                        UnlockType.MEMBER ->{
                            target.context?.let { context ->
                                target.resultLauncher.launch(Intent(context, SubscribeDetailsActivity::class.java).apply {
                                    putExtra("from", 100)
                                })

                            }

                        }
                        else -> {}
                    }
                } else {
                    // The same id is written under three keys, so the current skin and both step
                    // styles follow the selection.
                    PreferenceHelper.getInstance().putInt(target.selectedSkinId, "curSelectedSkinId")
                    PreferenceHelper.getInstance().putInt(target.selectedSkinId, "pSingleStepStyleIndex")
                    PreferenceHelper.getInstance().putInt(target.selectedSkinId, "pMultiStepStyleIndex")
                    // With a null skin, 0 goes to the buy-button update.
                    target.updateBuyButton(target.selectedSkin?.skinId ?: 0)
                    ToastUtils.showShort(R.string.text_successfully_set)
                }
            }

            4 -> {
                target as FloatCornerManager
                // Opens the service menu for the corner's service. The callback given to the menu
                // sets the clicker's running flag to false.
                ServiceMenuDialog(target.service) { ClickerRegistry.ClickerEvents.setRunning(false) }.show()
                AnalyticsManager.logEvent("float_corner_close_float", null)
            }

            5 -> {
                target as FloatControlManager
                target.updateMiniPanel(0f, 0f, false)
            }

            6 -> {
                target as AccUnavailablePopup

                // The popup is dismissed before the helper opens the accessibility settings.
                target.dismissPopup()
                AndroidUtils.openAccessibilityForGoogle(target.context)
            }

            7 -> {
                target as MinimizeMenuDemoPopup

                target.dismissViaSuper()
            }
        }
    }
}
