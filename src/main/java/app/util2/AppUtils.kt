/*
 * Static helpers that share the companion's mutable flags across the whole process and read screen
 * geometry from AndroidUtils and the first-launch time from PreferenceHelper. The click and swipe
 * builders count the actions of their own type already in ClickerState.task, then use the two
 * offset functions to place the new action on a grid of cells centred on the screen. Because the
 * counts come from the current task, each new action lands in the next free cell and wraps around.
 */
package app.util2

import action.ActionType
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.manager.ElapsedTime
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerState
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import app.helper.AppHelper
import app.util.AndroidUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The app's small helpers: the one-shot screen flags, GIF stop, null checks, dp conversion, time
 * formatting, the time since first launch, a lifecycle's coroutine scope, new click and swipe
 * actions placed on a grid, and the mode name of a config.
 */
open class AppUtils {

    companion object {

        /** Set when the app language was changed; the main screen recreates itself once. */
        @JvmField
        var isEnabled = false

        @JvmField
        var secondFlag = false

        @JvmField
        var thirdFlag = false

        @JvmField
        var fourthFlag = false

        @JvmStatic
        fun stopGifDrawable(imageview: ImageView) {
            // The GifDrawable is expected under the R.id.gif_drawable tag; a missing or
            // differently typed tag is ignored.
            val existingDrawable = imageview.getTag(R.id.gif_drawable) as? GifDrawable
            existingDrawable?.stop()
            // Clearing the tag means a second call finds nothing to stop.
            imageview.setTag(R.id.gif_drawable, null)
        }

        /**
         * Throws NullPointerException carrying the message when the value is null, and otherwise
         * returns normally.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw java.lang.NullPointerException(message)
            }
        }

        @JvmStatic
        fun checkNotNullWithMessage(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            // Without a context the dp value is returned unscaled, truncated to an Int.
            if (context == null) {
                return dp.toInt()
            }
            val scale = context.resources?.displayMetrics?.density ?: dp
            // Adding 0.5 before truncating rounds positive results to the nearest pixel, for
            // example 10 dp at density 2.625 gives 26.25 + 0.5, which becomes 26.
            return (dp * scale + 0.5f).toInt()
        }

        @JvmStatic
        fun formatTimestamp(timestamp: Long): String {
            // The digit count picks the unit: 10 digits are read as seconds and multiplied by
            // 1000, 13 digits as milliseconds, and any other length is used as milliseconds
            // unchanged.
            val len = timestamp.toString().length
            val date = Date(timestamp)
            when (len) {
                10 -> {
                    date.time = timestamp * 1000
                }
                13 -> {
                    date.time = timestamp
                }
            }
            // Formats in the default locale and time zone.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            return dateFormat.format(date)
        }

        /**
         * Centres a row six cells wide across the current width and returns the centre of its
         * first cell; width 1080 with size 100 gives (1080 - 600) / 2 + 50 = 290.
         */
        @JvmStatic
        fun getHorizontalOffset(size: Int) =
            ((if (AndroidUtils.isPortrait) AndroidUtils.shortSide else AndroidUtils.longSide) - size * 6).div(2) + size / 2f

        /**
         * Same centring on the vertical axis, using the side that is vertical in the current
         * orientation.
         */
        @JvmStatic
        fun getVerticalOffset(size: Int) =
            ((if (AndroidUtils.isPortrait) AndroidUtils.longSide else AndroidUtils.shortSide) - size * 6).div(2) + size / 2f

        @JvmStatic
        fun getElapsedTime(): ElapsedTime {
            // A missing or zero first-launch time yields all-zero fields.
            if (PreferenceHelper.getInstance().preferences.getLong(
                    "firstLaunchTime",
                    0L
                ) == 0L
            ) return ElapsedTime("00", "00", "00")
            val elapsedMillis =
                System.currentTimeMillis() - PreferenceHelper.getInstance().preferences.getLong("firstLaunchTime", 0L)
            // Days are not wrapped and can exceed two digits, while hours wrap at 24 and minutes
            // at 60; 90,000,000 ms gives "01", "01", "00".
            val days = String.format("%02d", TimeUnit.MILLISECONDS.toDays(elapsedMillis))
            val hours = String.format(
                "%02d",
                TimeUnit.MILLISECONDS.toHours(elapsedMillis) % 24
            )
            val minutes = String.format(
                "%02d",
                TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) % 60
            )
            return ElapsedTime(days, hours, minutes)
        }

        @JvmStatic
        fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
            return owner.lifecycleScope
        }

        @JvmStatic
        fun addClickAction(size: Int): ActionModel {
            var unitCount = 0
            val type = ActionType.SCREEN_CLICK
            // Counts screen-click actions across every step of the current task.
            for (step in ClickerState.task.steps) {
                for (action in step.actions) {
                    if (type == null || action.command == type) unitCount++
                }
            }

            // Clicks share one row at the vertical centre, so with 7 existing clicks the new one
            // goes in column 7 % 6 = 1.
            val x = getHorizontalOffset(size) + unitCount % 6 * size
            val y = getVerticalOffset(size)

            return ActionModel(command = type, param = Param.ScreenClick(x, y))
        }

        @JvmStatic
        fun addSwipeAction(size: Int): ActionModel {
            var unitCount = 0
            val type = ActionType.SCREEN_SWIPE
            for (step in ClickerState.task.steps) {
                for (action in step.actions) {
                    if (type == null || action.command == type) unitCount++
                }
            }

            var x = getHorizontalOffset(size)
            // Swipes cycle through five rows starting one cell below the click row; 2 existing
            // swipes put the new one at the vertical offset plus 3 * size.
            val y = getVerticalOffset(size) + size + unitCount % 5 * size
            // The swipe runs horizontally from the first cell's centre to five cells to its right,
            // at constant y.
            val toX = x + size * 5

            val point = Point()
            val windowManager =
                AppHelper.getApplicationByReflect().getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            windowManager?.defaultDisplay?.getRealSize(point)

            return ActionModel(command = type, param = Param.ScreenSwipe(x, y, toX, y))
        }

        @JvmStatic
        fun setModeText(text: TextView, context: Context, type: String) {
            // Any unmatched type string, including the multi-click mode, shows the multi-click
            // text.
            text.text = when (type) {
                "SYNC_MODE" -> {
                    context.getString(R.string.text_synchronous_mode)
                }
                "FOUR_CORNER_MODE" -> {
                    context.getString(R.string.text_four_corners_click_mode)
                }
                "SINGLE_MODE" -> {
                    context.getString(R.string.text_single_click_mode)
                }
                "RECORDING_MODE" -> {
                    context.getString(R.string.text_recording_mode)
                }
                else -> {
                    context.getString(R.string.text_multi_click_mode)
                }
            }
        }
    }
}
