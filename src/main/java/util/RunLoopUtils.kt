package util

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.l_2
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.manager.CrashlyticsHolder
import com.lorrofen.okauto.model.DurationInfo
import i9.ModeClickListener
import i9.StarClickListener
import java.util.concurrent.TimeUnit
import overlay.ActionConfig2

object RunLoopUtils {
    // 反射重置显示标记后，将fragment添加到manager并提交
    fun showFragmentSafely(fragment: l_2?, fragmentManager: FragmentManager, tag: String?) {
        try {
            val f = l_2::class.java.getDeclaredField("t0")
            f.isAccessible = true
            f.set(fragment, false)
            val g = l_2::class.java.getDeclaredField("u0")
            g.isAccessible = true
            g.set(fragment, true)
        } catch (e: Exception) {
            e.printStackTrace()
            // 在后台记录该异常
            val controller = CrashlyticsHolder.crashlytics.core.controller
            val thread = Thread.currentThread()
            val currentTimeMillis = System.currentTimeMillis()
            controller.worker.submit(
                ModeClickListener(StarClickListener(controller, currentTimeMillis, e, thread), 0)
            )
        }
        val transaction = androidx.fragment.app.a_2(fragmentManager)
        transaction.o = true

        transaction.c(0, fragment, tag, 1)
        transaction.e(true)
    }

    // 根据配置获取循环运行的描述文本
    fun getLoopSummary(step: ActionConfig2, activity: BaseViewBindActivity): String {
        return when {
            step.loopTargetRunCount > 0 -> activity.getString(
                R.string.text_stop_after_value,
                step.loopTargetRunCount
            )

            step.loopTargetDuration.durationMs > 0 -> formatDuration(
                step.loopTargetDuration,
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
        return when (unit) {
            TimeUnit.MILLISECONDS -> 0
            TimeUnit.SECONDS -> 1
            TimeUnit.MINUTES -> 2
            else -> -1
        }
    }

    // 将字符串解析为TimeUnit单位
    fun parseTimeUnit(unitString: String): TimeUnit {
        return when (unitString) {
            "MILLISECONDS" -> TimeUnit.MILLISECONDS
            "SECONDS" -> TimeUnit.SECONDS
            "MINUTES" -> TimeUnit.MINUTES
            else -> TimeUnit.MILLISECONDS
        }
    }
}
