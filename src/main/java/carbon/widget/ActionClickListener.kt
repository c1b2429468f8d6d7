/*
 * Routes every click to one behavior picked by the action code fixed at construction, and keeps no
 * state of its own between clicks. Each branch casts target to the owner it expects, then works on
 * that owner's views, fields and callbacks: it closes screens, dismisses dialogs, sends feedback,
 * steps a pager, spins a wheel, parses a count, saves an auto-open app entry or opens a store
 * page. Codes 2 through 28 have their own branches, and any other code, including 1, falls to the
 * last branch, which expects an AppMigrationDialog.
 */
package carbon.widget

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.activity.AccessibilityGuidanceActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.FeedBackActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.FirstSubscribePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.FourCornerDescriptionActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.IntroduceGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LifetimeMemberActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LuckyWheelViewActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SubscribeDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.WebViewActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DefaultValueDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.RandomRadiusEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SpeedingTipsDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.AccessibilityPromptDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.EmptyDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DeleteConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ExitDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ServiceMenuDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfigOverrideConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmBaseDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.StopAfterDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CountInputDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ActionDismissListener
import com.ga.speed.automatictap.autoclicker.clicker.activity.MultiTargetDurationAction
import com.ga.speed.automatictap.autoclicker.clicker.CancelType
import com.ga.speed.automatictap.autoclicker.clicker.ProgrammeType
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppAutoOpenDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppSelectDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.BoosRewardTipFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FeedbackDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppMigrationDialog
import com.ga.speed.automatictap.autoclicker.clicker.manager.AppManager
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.FeedbackUtils
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.AdUtils
import com.lorrofen.okauto.model.TaskConfig
import app.util.AndroidUtils
import app.util.AndroidUtils.Companion.toJson2
import wheel.PanelSpinTask
import java.text.NumberFormat
import java.util.function.Predicate
import kotlin.random.Random

/**
 * Runs one of many click actions chosen by the action code (the codes start at 2). target must be
 * the type the chosen branch casts it to, or the click throws ClassCastException.
 */
class ActionClickListener(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * The clicked view v is never read, so the result depends only on action and the state of
     * target at the moment of the click.
     */
    override fun onClick(v: View) {
        when (action) {
            2 -> {
                (target as AccessibilityGuidanceActivity).finish()
            }

            3 -> {
                // Code 3 takes the text typed into feedbackInput and hands it, with the activity
                // as context, to FeedbackUtils.
                val activity = target as FeedBackActivity
                FeedbackUtils.sendFeedbackEmail(
                    activity,
                    activity.binding.feedbackInput.getText().toString()
                )
            }

            // Code 4 hides the before text and shows the after text; nothing in this branch turns
            // them back, so repeated clicks leave the same state.
            4 -> {
                ((target as FirstSubscribePageActivity).binding.includeLayout.beforeText as TextView).visibility = View.GONE
                ((target as FirstSubscribePageActivity).binding.includeLayout.afterText as TextView).visibility = View.VISIBLE
            }

            5 -> {
                AdUtils.finishWithAd(target as FourCornerDescriptionActivity)
            }

            // Code 6 moves the pager one page forward and stops on the last page.
            6 -> {
                val currentItem =
                    (target as IntroduceGuidePageActivity).binding.viewPager.currentItem
                // With three pages, item 2 is not below 3 - 1, so the last page stays put; when
                // the adapter or its page list is null the bound is -1 and no page advances.
                if (currentItem < ((target as IntroduceGuidePageActivity).pagerAdapter
                        ?.pageLayouts?.size ?: 0) - 1
                ) {
                    (target as IntroduceGuidePageActivity).binding.viewPager.setCurrentItem(currentItem + 1)
                }
            }

            7 -> {
                (target as LanguageGuidePageActivity).finish()
            }

            8 -> {
                (target as LifetimeMemberActivity).finish()
            }

            9 -> {
                // The first click starts the wheel, the next one picks where it stops
                if (!(target as LuckyWheelViewActivity).binding.panelView.running) {
                    (target as LuckyWheelViewActivity).binding.panelView.running = true
                    (target as LuckyWheelViewActivity).binding.panelView.stopping = false
                    (target as LuckyWheelViewActivity).binding.panelView.speed = 150
                    // running is set to true before the spin thread starts, so the next click
                    // takes the stop branch rather than starting a second thread.
                    Thread(
                        PanelSpinTask(
                            (target as LuckyWheelViewActivity).binding.panelView
                        )
                    ).start()
                } else {
                    // nextInt(8) gives an index from 0 to 7, and it is set as targetIndex before
                    // stopping is raised.
                    val nextInt = Random.nextInt(8)
                    (target as LuckyWheelViewActivity).binding.panelView.targetIndex = nextInt
                    (target as LuckyWheelViewActivity).binding.panelView.stopping = true
                }
            }

            10 -> {
                (target as WebViewActivity).finish()
            }

            11 -> {
                (target as AccessibilityPromptDialog).dismiss()
                // The context is read from the dialog just dismissed to open the accessibility
                // settings.
                AndroidUtils.openAccessibilityForGoogle((target as AccessibilityPromptDialog).context)
            }

            12 -> (target as EmptyDialog).dismiss()
            13 -> (target as DeleteConfirmDialog).dismiss()
            14 -> (target as ExitDialog).dismiss()
            15 -> (target as ConfirmDialog).dismiss()
            16 -> (target as ServiceMenuDialog).dismiss()
            // Code 17 dismisses first and then reports CONFIRM_TYPE to the dialog's listener.
            17 -> {
                (target as ConfigOverrideConfirmDialog).dismiss()
                (target as ConfigOverrideConfirmDialog).listener(CancelType.CONFIRM_TYPE)
            }

            18 -> (target as ConfirmBaseDialog).dismiss()
            19 -> (target as DurationEditDialog).dismiss()
            // INVISIBLE hides the settings content while keeping its space in the layout, while
            // the stop-after dialog is shown on top of it.
            20 -> {
                (target as FloatMenuSettingDialog).getBinding().contentLayout.visibility = View.INVISIBLE
                val config: TaskConfig = (target as FloatMenuSettingDialog).mConfig
                // The stop-after dialog starts from the current loop count and duration, and both
                // its result and its dismissal go back to the settings dialog through action 1.
                val dialog = StopAfterDialog(
                    (target as FloatMenuSettingDialog).context,
                    config.loopTargetRunCount,
                    config.loopTargetDuration,
                    MultiTargetDurationAction(target as FloatMenuSettingDialog, 1)
                )
                dialog.setOnDismissListener(ActionDismissListener(target as FloatMenuSettingDialog, 1))
                dialog.show()
            }

            21 -> {
                @Suppress("UNCHECKED_CAST")
                val countDialog = target as CountInputDialog<Number>
                countDialog.dismiss()
                // The value in place before this click is the fallback for every failed or
                // rejected input.
                val oldValue = countDialog.currentValue
                val userInput = countDialog.binding.editNumber.getText().toString()
                val parsedNumber: Number = try {
                    // NumberFormat.getInstance follows the default locale for grouping and decimal
                    // signs and reads only the leading number, so "12abc" gives 12; text with no
                    // leading number, such as an empty field, throws ParseException and is caught
                    // below.
                    val num = NumberFormat.getInstance().parse(userInput)
                    // The parsed number is turned into the type of the old value, so with an Int
                    // value the input 3.7 becomes 3.
                    when (oldValue) {
                        is Int -> num?.toInt() ?: oldValue
                        is Long -> num?.toLong() ?: oldValue
                        is Double -> num?.toDouble() ?: oldValue
                        is Float -> num?.toFloat() ?: oldValue
                        else -> oldValue
                    }
                } catch (e: Exception) {
                    oldValue
                }
                // An input below the minimum falls back to the current value
                val limit = countDialog.minValue
                // clampedValue is non-null only when a minimum exists and the parsed number is
                // below it.
                val clampedValue = if (limit != null && limit.toDouble() > parsedNumber.toDouble()) limit else null
                // With minimum 1 and old value 5, input 0 yields 5 and input 7 yields 7; with no
                // minimum any parsed number is accepted.
                val finalResult = if (limit == null || clampedValue == null || oldValue == null) parsedNumber else oldValue
                countDialog.onConfirm(finalResult)
            }

            22 -> {
                // Code 22 copies the seekbar position into the dialog's radius, dismisses, then
                // reports the same value to onRadiusChanged.
                val radius = (target as RandomRadiusEditDialog).binding.seekbar.progress
                (target as RandomRadiusEditDialog).radius = radius
                (target as RandomRadiusEditDialog).dismiss()
                (target as RandomRadiusEditDialog).onRadiusChanged(radius)
            }

            23 -> {
                (target as DefaultValueDialog).dismiss()
                // Code 23 opens the subscription details screen from the dismissed dialog's
                // context.
                SubscribeDetailsActivity.SubscribeDetailsStarter.start((target as DefaultValueDialog).context)
            }

            24 -> {
                (target as SpeedingTipsDialog).dismiss()
                // Stores false under isSpeedingTipShow after dismissing.
                PreferenceHelper.getInstance().putBoolean("isSpeedingTipShow", false)
            }

            // While neither ad flag is set, the click only opens subscription details and leaves
            // the dialog open; the save below runs only when either flag is set.
            25 -> if (!AdUtils.adsDisabledByPolicy && !AdUtils.adsDisabledByUser) {
                (target as AppAutoOpenDialogFragment).getContext()
                    ?.let { context ->
                        SubscribeDetailsActivity.SubscribeDetailsStarter.start(
                            context
                        )
                    }
            } else {
                (target as AppAutoOpenDialogFragment).dismiss()
                // Without an app model the dialog is just dismissed and nothing is stored.
                if ((target as AppAutoOpenDialogFragment).appModel != null) {
                    (target as AppAutoOpenDialogFragment).appModel?.programmeType =
                        (target as AppAutoOpenDialogFragment).programmeType
                    (target as AppAutoOpenDialogFragment).appModel?.configId =
                        (target as AppAutoOpenDialogFragment).configId
                    // Every saved entry for the same package is removed first, so the new choice
                    // replaces the old one rather than adding a second entry.
                    val list = AppManager.getConfigList()
                    list.removeIf(
                        Predicate { item: AppManagerModel ->
                            item.packageName == (target as AppAutoOpenDialogFragment).appModel?.packageName
                        })
                    // A programme type of NULL turns the save into a removal, because no entry is
                    // added back for that package.
                    if ((target as AppAutoOpenDialogFragment).appModel?.programmeType != ProgrammeType.NULL) {
                        list.add(AppManagerModel().apply {
                            // A null field is turned into the text "null" by toString and stored
                            // that way.
                            packageName =
                                (target as AppAutoOpenDialogFragment).appModel?.packageName.toString()
                            appName =
                                (target as AppAutoOpenDialogFragment).appModel?.appName.toString()
                            programmeType =
                                (target as AppAutoOpenDialogFragment).appModel?.programmeType
                                    ?: ProgrammeType.NULL
                            configId = (target as AppAutoOpenDialogFragment).appModel?.configId
                        })
                    }
                    // The whole list is stored as JSON under the key AppManagerModel, and then
                    // onModelSaved receives the app model.
                    val s: String = list.toJson2()
                    PreferenceHelper.getInstance().putString("AppManagerModel", s)
                    (target as AppAutoOpenDialogFragment).onModelSaved?.invoke((target as AppAutoOpenDialogFragment).appModel!!)
                }
            }

            26 -> {
                (target as AppSelectDialogFragment).dismiss()
                // Code 26 tags the selected app with the fragment's package name, or an empty
                // string when that is null, and adds it as a config; with nothing selected it only
                // dismisses.
                val task =
                    (target as AppSelectDialogFragment).selectedApp
                if (task != null) {
                    task.pName =
                        (target as AppSelectDialogFragment).packageName.orEmpty()
                }
                if (task != null) {
                    (target as AppSelectDialogFragment).secondViewModel.value.addConfig(task)
                }
            }

            27 -> (target as BoosRewardTipFragment).dismiss()
            28 -> {
                (target as FeedbackDialogFragment).dismiss()
                // The feedback text is read from the fragment's binding after dismiss and sent
                // with the fragment's context.
                val feedback = (target as FeedbackDialogFragment).binding!!.editFeedBack.getText().toString()
                FeedbackUtils.sendFeedbackEmail(
                    (target as FeedbackDialogFragment).context,
                    feedback
                )
            }

            else -> {
                (target as AppMigrationDialog).dismiss()
                val setting = (target as AppMigrationDialog).setting
                // Opens the store details page for the app id held in the dialog's setting through
                // a market: link.
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + setting.appId)
                )
                // NEW_TASK lets the activity start from a context that is not an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // When no app handles the market: link, ActivityNotFoundException is caught and
                // the click does nothing more.
                try {
                    val context = (target as AppMigrationDialog).context
                    // With no context left on the dialog the start is skipped.
                    context?.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                }
            }
        }
    }
}
