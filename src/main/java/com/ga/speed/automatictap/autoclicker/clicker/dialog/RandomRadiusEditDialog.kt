/*
 * Slider dialog for a random radius in pixels. initViews registers itself as the SeekBar listener
 * before setting progress to radius. If that value differs from the bar's current progress,
 * onProgressChanged runs at once and sizes the preview. Each later slider move rewrites the label
 * and resizes the square preview image. Buttons are wired in initListeners.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.widget.SeekBar
import databinding.DialogFloatTargetRandomRadiusEditBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindDialog

class RandomRadiusEditDialog(
    mContext: Context,
    @JvmField var radius: Int,
    @JvmField val onRadiusChanged: (Int) -> Unit
) : BaseViewBindDialog<DialogFloatTargetRandomRadiusEditBinding>(mContext, DialogFloatTargetRandomRadiusEditBinding::inflate),
    SeekBar.OnSeekBarChangeListener {
    override fun initViews() {
        binding.seekbar.setOnSeekBarChangeListener(this)
        binding.seekbar.progress = radius
        // This runs after progress is set, so it overwrites the label onProgressChanged may have
        // written; it uses a plain space where that method uses a tab.
        binding.tvSeekBarNum.text = "$radius px"
    }

    override fun initListeners() {
        binding.tvCancel.setOnClickListener(ActionClickListener(this, 24))
        // Confirm stores and reports the slider's current value, not the value passed in; Cancel
        // reports nothing.
        binding.tvConfirm.setOnClickListener(carbon.widget.ActionClickListener(this, 22))
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        binding.tvSeekBarNum.text = "$progress\tpx"

        val params = binding.ivRadiusPx.layoutParams
        // For example, progress 100 gives 100 / 2.273 ≈ 43.99. At density 2.0 that becomes 43.99 ×
        // 2 + 0.5 = 88.49, truncated to 88 px for both width and height.
        val size = (progress / 2.273).toFloat()
        // Converts the preview size from dp to pixels; without a context the raw value is used
        val dp = context?.let {
            (size * (it.resources?.displayMetrics?.density ?: size) + 0.5f).toInt()
        } ?: size.toInt()
        params.width = dp
        params.height = dp
        // The params are assigned back to the view so that it lays out again with the new width
        // and height.
        binding.ivRadiusPx.layoutParams = params
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
