/*
 * Shows a dialog that previews a share image of usage statistics. It fills an off-screen layout
 * with elapsed days, hours and minutes and a stored start count. A lifecycle coroutine then
 * renders that layout into a bitmap and shows it in the preview image. The share button stays
 * half-transparent and disabled until rendering succeeds, and the finished bitmap is kept in
 * shareBitmap. Share clicks go to ViewClickHandler with code 1, and close dismisses the dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.ga.speed.automatictap.autoclicker.clicker.databinding.ActivityStatisticsShareLayoutBinding
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogStatisticsShareLayoutBinding
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import kotlinx.coroutines.launch
import app.util2.AppUtils

class DialogStatisticsShareFragment : BaseBindingDialogFragment<DialogStatisticsShareLayoutBinding>(StatisticsShareBindingInflater, true) {

    @SuppressLint("DefaultLocale")
    override fun initData() {
        // Share stays unusable until the coroutine below has produced a bitmap; only success
        // re-enables it.
        binding!!.rlShare.setAlpha(0.5f)
        binding!!.rlShare.setEnabled(false)
        val layoutParams = binding!!.ivShareImage.getLayoutParams()
        // Preview height is half the screen plus 150 dp converted to pixels and truncated, e.g.
        // density 2.0 on a 1920 px screen gives 960 + 300 = 1260; with no context only 150 px is
        // added.
        layoutParams.height = ScreenUtils.getScreenHeight() / 2 +
                (if (context == null) 150.0f else (context!!.getResources()?.displayMetrics
                    ?.density ?: 150.0f) * 150.0f + 0.5f).toInt()
        binding!!.pbLoading.setVisibility(View.VISIBLE)
        val shareViewBinding = ActivityStatisticsShareLayoutBinding.inflate(LayoutInflater.from(getContext()))

        val time = AppUtils.getElapsedTime()
        shareViewBinding.tvDay.setText(time.days)//天
        shareViewBinding.tvHour.setText(time.hours)//小时
        shareViewBinding.tvMin.setText(time.minutes)//分

        // Zero-padded to two digits, so a count of 7 shows as "07" and an unset count shows "00".
        shareViewBinding.tvStartNumber.setText(String.format(
            "%02d",
            PreferenceHelper.getInstance().preferences.getLong("app_cumulative_starts_number", 0L)
        ))

        lifecycleScope.launch {
            // Render the off-screen share layout into a bitmap for the preview
            try {
                val screenWidth = ScreenUtils.getScreenWidth()
                val screenHeight = ScreenUtils.getScreenHeight()
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)
                // Width is fixed to the screen width, while height wraps the content but is capped
                // at the screen height.
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
                shareViewBinding.root.measure(widthMeasureSpec, heightMeasureSpec)
                val measuredWidth = shareViewBinding.root.measuredWidth
                val measuredHeight = shareViewBinding.root.measuredHeight
                // The inflated view is never attached to a window, so this layout pass is what
                // gives it the width and height that size the bitmap.
                shareViewBinding.root.layout(0, 0, measuredWidth, measuredHeight)
                val bitmap = Bitmap.createBitmap(
                    shareViewBinding.root.width,
                    shareViewBinding.root.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // Opaque white, so transparent parts of the layout are not drawn black.
                canvas.drawColor(Color.WHITE)
                shareViewBinding.root.draw(canvas)
                binding!!.pbLoading.setVisibility(View.GONE)
                binding!!.ivShareImage.setImageBitmap(bitmap)
                binding!!.rlShare.setAlpha(1.0f)
                binding!!.rlShare.setEnabled(true)
                shareBitmap = bitmap
            } catch (e: Exception) {
                // On failure only the spinner is hidden, so share stays disabled and shareBitmap
                // stays null.
                binding!!.pbLoading.setVisibility(View.GONE)
            }
        }
    }

    override fun setupObservers() {
        binding!!.rlShare.setOnClickListener(ViewClickHandler(this, 1))

        binding!!.tvClose.setOnClickListener {
            dismissSafely()
        }
    }

    /**
     * Stays null until the preview has rendered successfully.
     */
    var shareBitmap: Bitmap? = null

}
