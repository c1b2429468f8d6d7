/*
 * Routes one click to one of many screens or dialogs, chosen by the integer TARGET_TYPE given with
 * the target. The values 0 to 28 each name one class, and any other value is treated as a
 * FeedbackDialogFragment. The target is cast to that class on each click, so a mismatched pair
 * throws ClassCastException only when the view is clicked. Most branches just finish an activity
 * or dismiss a dialog. Confirm dialogs dismiss first and then call their callback. The duration
 * branch turns typed text into clamped milliseconds, and the two random-time branches open that
 * duration dialog over their own content.
 */
package com.ga.speed.automatictap.autoclicker.clicker

import android.accessibilityservice.GestureDescription
import android.view.View
import android.widget.EditText
import com.ga.speed.automatictap.autoclicker.clicker.activity.AccessibilityAgreementsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.AccessibilityGuidanceActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.AppLaunchManagerActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.BossDetailsCountDownTimer
import com.ga.speed.automatictap.autoclicker.clicker.activity.FeedBackActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageSettingsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.MultiTargetDescriptionActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.Personalization2Activity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RecordingDescriptionActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.RemoveAdsActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.SingleTargetDescriptionActivity
import com.ga.speed.automatictap.autoclicker.clicker.dialog.AccessibilityPromptDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfigOverrideConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmBaseDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CountInputDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DefaultValueDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DelayEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DeleteConfirmDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DurationEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.ExitDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSettingDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatTargetDurationDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.RandomRadiusEditDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.RecordFunDescDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.SpeedingTipsDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppAutoOpenDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.BoosRewardTipFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.FeedbackDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okads.admob.finishWithInsertAd
import config.AppConfig
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Activities, dialogs and fragments all implement View.OnCreateContextMenuListener, so this one
 * field can hold any of the targets. Each branch then casts it to the class it expects.
 */
class ActionClickListener(val target : View.OnCreateContextMenuListener, val TARGET_TYPE :Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (TARGET_TYPE) {
            0 -> (target as SplashActivity).let {
                // 跳转界面
                it.navigateNext()
            }
            1 -> (target as AccessibilityAgreementsActivity).let {
                it.finish()
            }
            2 -> (target as AccessibilityGuidanceActivity).let {
                it.finish()
            }
            3 -> (target as AppLaunchManagerActivity).let {
                it.finish()
            }
            4 -> (target as BossDetailsActivity).let {
                // 一键boss
                // When the countdown ends the challenge starts: status 10 is saved and shown.
                val onFinish = { it.startChallenge() }
                it.binding.countdownLayout.visibility = View.VISIBLE
                val timer = BossDetailsCountDownTimer(it, onFinish)
                // The timer is stored on the activity before it starts, so the activity keeps a
                // reference to the running countdown.
                it.countdownTimer = timer
                timer.start()
            }
            5 -> (target as FeedBackActivity).let {
                // 反馈
                it.finish()
            }
            6 -> (target as LanguageSettingsActivity).let {
                //  语言设置，选择语言
                if(AppConfig.isEnabled) {
                    PreferenceHelper.getInstance().put("isRefreshHomeNativeAd", true)
                }
                it.finish()
            }
            7 -> (target as MultiTargetDescriptionActivity).let {
                // 多目标说明
                it.finishWithInsertAd()
            }
            8 -> (target as Personalization2Activity).let {
                // 个性化 2
                it.finishWithInsertAd()
            }
            9 -> (target as RecordingDescriptionActivity).let {
                // 录制说明
                it.finishWithInsertAd()
            }
            10 -> (target as RemoveAdsActivity).let {
                // 去广告
                it.finish()
            }
            11 -> (target as SingleTargetDescriptionActivity).let {
                // 单目标说明
                it.finishWithInsertAd()
            }
            12 -> (target as AccessibilityPromptDialog).let {
                // 权限提示
                it.dismiss()
            }
            13 -> (target as DeleteConfirmDialog).let {
                // 删除提示
                it.dismiss()
                // dismiss comes first, so onConfirm runs after the dialog is already closed.
                it.onConfirm()
            }
            14 -> (target as ExitDialog).let {
                it.dismiss()
                // The field's text is read after dismiss and passed as a String. An empty field
                // passes an empty string.
                it.onConfirm((it.inputBinding.editText as EditText).text.toString())
            }
            15 -> (target as ConfirmDialog).let {
                // 确认提示
                it.dismiss()
                it.onConfirm()
            }
            16 -> (target as ConfigOverrideConfirmDialog).let {
                it.dismiss()
            }
            17 -> (target as ConfirmBaseDialog).let {
                it.dismiss()
                // Reports the confirm choice to the dialog's onSelected callback after closing it.
                it.onSelected(CancelType.CONFIRM_TYPE)
            }
            18 -> (target as DurationEditDialog).let {
                // 编辑时长
                val binding = it.getBinding()
                var duration = it.duration
                // Empty or non-numeric input parses to 0. That skips the unit conversion below and
                // leaves durationMs at 0 until the clamp.
                val time = binding.editDurationTime.text.toString().toLongOrNull()?:0L
                var durationMs: Long = 0
                var timeUnit = duration.timeUnit
                // Converts the typed value to milliseconds using the dialog's current unit. For
                // example, 5 SECONDS gives 5000 and 2 MINUTES gives 120000.
                if (time > 0) {
                    when (timeUnit) {
                        TimeUnit.NANOSECONDS -> {
                            // Values under one millisecond leave durationMs at 0. Integer division
                            // drops the remainder, so 2,500,000 nanoseconds gives 2.
                            if (time >= 1000 * 1000) {
                                durationMs = time / (1000 * 1000)
                            }
                        }
                        TimeUnit.MICROSECONDS -> {
                            // For example, 1500 microseconds gives 1 ms and 999 gives 0.
                            if (time >= 1000) {
                                durationMs = time / 1000
                            }
                        }
                        TimeUnit.MILLISECONDS -> {
                            durationMs = time
                        }
                        TimeUnit.SECONDS -> {
                            durationMs = time * 1000
                        }
                        TimeUnit.MINUTES -> {
                            durationMs = time * 60 * 1000
                        }
                        TimeUnit.HOURS -> {
                            durationMs = time * 60 * 60 * 1000
                        }
                        TimeUnit.DAYS -> {
                            durationMs = time * 24 * 60 * 60 * 1000
                        }
                    }
                }
                // unitSelectable takes precedence over valueLocked and clamps to between 1 and
                // GestureDescription.getMaxGestureDuration(). valueLocked alone sets a 300 ms
                // floor, so an input of 0 becomes 300. With neither flag the value is stored
                // unclamped, 0 included.
                if (it.unitSelectable) {
                    durationMs = max(1L, min(GestureDescription.getMaxGestureDuration(), durationMs))
                } else if (it.valueLocked) {
                    durationMs = max(300L, min(GestureDescription.getMaxGestureDuration(), durationMs))
                }
                // The result is written into the duration object taken from the dialog, and its
                // timeUnit is left unchanged. That object is passed to onConfirm once the dialog
                // has closed.
                duration.durationMs = durationMs
                it.dismiss()
                it.onConfirm(duration)
            }
            19 -> (target as FloatMenuSettingDialog).let {
                // 悬浮窗设置
                it.dismiss()
            }
            20 -> (target as CountInputDialog<*>).let {
                // 循环次数
                it.dismiss()
            }
            21 -> (target as RecordFunDescDialog).let {
                it.dismiss()
            }
            22 -> (target as DelayEditDialog).let {
                val binding = it.getBinding()
                // INVISIBLE hides this dialog's content but keeps its layout size. The dismiss
                // listener below shows the content again however the nested dialog closes.
                binding.contentLayout.visibility = View.INVISIBLE
                // On confirm the chosen duration replaces randomDelayTime and setRandomTime
                // refreshes the display. This dialog itself stays open.
                DurationEditDialog(it.mContext, R.string.text_random_delay_range, R.string.text_random_delay_desc, R.string.text_random_delay_desc2, it.randomDelayTime, onConfirm = { duration ->
                    it.randomDelayTime  = duration
                    it.setRandomTime()
                }).apply {
                    setOnDismissListener {
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                }.show()
            }
            23 -> (target as FloatTargetDurationDialog).let {
                val binding = it.getBinding()
                // Same hide-and-restore pattern as the delay branch, but here the result goes to
                // randomDurationTime.
                binding.contentLayout.visibility = View.INVISIBLE
                // A gesture duration: the unit is selectable and the value is clamped to 1..max.
                DurationEditDialog(it.mContext, R.string.text_random_delay_range, R.string.text_random_duration_desc, R.string.text_random_duration_desc2, it.randomDurationTime, unitSelectable = true, onConfirm = { duration ->
                    it.randomDurationTime = duration
                    it.setRandomTime()
                }).apply {
                    setOnDismissListener {
                        binding.contentLayout.visibility = View.VISIBLE
                    }
                }.show()
            }
            24 -> (target as RandomRadiusEditDialog).let {
                it.dismiss()
            }
            25 -> (target as DefaultValueDialog).let {
                it.dismiss()
            }
            26 -> (target as SpeedingTipsDialog).let {
                it.dismiss()
            }
            27 -> (target as AppAutoOpenDialogFragment).let {
                it.dismiss()
            }
            28 -> (target as BoosRewardTipFragment).let {
                it.dismiss()
                // The flag is written as false after the dismiss, every time this button is
                // clicked.
                PreferenceHelper.getInstance().put("isShowBoosRewardTip", false)
            }
            else -> (target as FeedbackDialogFragment).let {
                it.dismiss()
            }
        }
    }
}
