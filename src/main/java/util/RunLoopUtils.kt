/*
 * Gathers helpers for the run-loop screens: showing a dialog fragment through a commit that
 * tolerates state loss, and turning a loop's stop condition into text. formatDuration uses
 * timeUnitIndex to pick a label from a string array, and parseTimeUnit turns stored unit names
 * back into TimeUnit values.
 */
package util

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.DialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.CrashlyticsHolder
import com.lorrofen.okauto.model.DurationInfo
import java.util.concurrent.TimeUnit
import overlay.ActionConfig2

object RunLoopUtils {
    // 反射重置显示标记后，将fragment添加到manager并提交
    fun showFragmentSafely(fragment: DialogFragment, fragmentManager: FragmentManager, tag: String?) {
        // If reflection fails, the error is printed and reported, and the fragment is still added
        // below, only without these flags.
        try {
            // The flags DialogFragment.show sets, set here because the transaction below is
            // committed allowing state loss, which show cannot do.
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(fragment, false)
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField.set(fragment, true)
        } catch (e: Exception) {
            e.printStackTrace()
            // 在后台记录该异常
            CrashlyticsHolder.crashlytics.recordException(e)
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.setReorderingAllowed(true)
        transaction.add(fragment, tag)
        // Unlike commit, this goes through even after the host's state is saved, but the
        // transaction is lost if that saved state is later restored.
        transaction.commitAllowingStateLoss()
    }

    // 根据配置获取循环运行的描述文本
    fun getLoopSummary(modeConfig: ActionConfig2, activity: BaseViewBindActivity<*>): String {
        // The run-count limit wins over the duration: a count of 5 with a 60000 ms duration shows
        // the count text, and only when both are zero or less is the infinity sign returned.
        return when {
            modeConfig.loopTargetRunCount > 0 -> activity.getString(
                R.string.text_stop_after_value,
                modeConfig.loopTargetRunCount
            )

            modeConfig.loopTargetDuration.durationMs > 0 -> formatDuration(
                modeConfig.loopTargetDuration,
                activity
            )

            else -> "∞" // 表示无限循环
        }
    }

    // 格式化时长显示（数值加单位）
    fun formatDuration(durationInfo: DurationInfo, context: Context): String {
        val timeUnits =
            context.resources.getStringArray(R.array.time_unit_arr)
        val unitIndex = timeUnitIndex(durationInfo.timeUnit)
        return "${durationInfo.durationUnitValue()}${timeUnits[unitIndex]}"
    }

    // 将TimeUnit转换为单位数组中的下标
    fun timeUnitIndex(unit: TimeUnit): Int {
        // Indexes 0, 1 and 2 fix the order that formatDuration expects for the entries of
        // time_unit_arr.
        return when (unit) {
            TimeUnit.MILLISECONDS -> 0
            TimeUnit.SECONDS -> 1
            TimeUnit.MINUTES -> 2
            else -> -1
        }
    }

    // 将字符串解析为TimeUnit单位
    fun parseTimeUnit(unitString: String): TimeUnit {
        // Matching is exact and case-sensitive, so a name such as "HOURS" or "seconds" falls back
        // to MILLISECONDS.
        return when (unitString) {
            "MILLISECONDS" -> TimeUnit.MILLISECONDS
            "SECONDS" -> TimeUnit.SECONDS
            "MINUTES" -> TimeUnit.MINUTES
            else -> TimeUnit.MILLISECONDS
        }
    }
}
