package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.SeekBar
import app.binding2.ConfigMenuSizeBinding
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper

/**
 * Page 0 of PersonalizationActivity: size and transparency of the portrait (vertical) floating
 * menu, with a preview. The portrait twin of FloatConfigFragment; it stores
 * "pFloatConfigMenuSizeProgress" (default 80) and "pFloatConfigMenuAlphaProgress" (default 100),
 * which AnalyticsManager.portraitScale/portraitAlpha read for the real menu.
 */
class ConfigMenuSizeFragment : BaseViewBindFragment<ConfigMenuSizeBinding>() {

    /** The preview panel's unscaled size, recorded after the first layout; 0 until then. */
    var viewWidth = 0
    var viewHeight = 0

    override fun createBinding(inflater: LayoutInflater): ConfigMenuSizeBinding =
        ConfigMenuSizeBinding.inflate(layoutInflater)

    override fun initViews() {
        // The stored values are shown before the listeners are attached, so nothing is re-saved.
        loadPreferences()

        val panel = binding.inFloatStatus.panel
        panel.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewWidth = panel.width
                viewHeight = panel.height
                applyScale(
                    PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgress", 80)
                )
                panel.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        binding.sbSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                applyScale(progress)
                PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuSizeProgress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.sbTransparency.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.inFloatStatus.panel.alpha = AnalyticsManager.progressToAlpha(0.2f, 1.0f, progress)
                PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuAlphaProgress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun loadPreferences() {
        binding.sbSize.progress =
            PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgress", 80)
        val alphaProgress =
            PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuAlphaProgress", 100)
        binding.sbTransparency.progress = alphaProgress
        binding.inFloatStatus.panel.alpha = AnalyticsManager.progressToAlpha(0.2f, 1.0f, alphaProgress)
    }

    /**
     * Progress 0..100 gives a scale of 1.0..1.4, as for the real menu. The layout size is kept at
     * the recorded unscaled size, so the scale transform alone enlarges the preview.
     */
    fun applyScale(progress: Int) {
        val scale = 1.0f + Math.max(0, Math.min(progress, 100)) / 100.0f * 0.4f
        val panel = binding.inFloatStatus.panel
        panel.scaleX = scale
        panel.scaleY = scale
        if (viewWidth > 0 && viewHeight > 0) {
            val params = panel.layoutParams
            params.width = viewWidth
            params.height = viewHeight
            panel.layoutParams = params
        }
    }
}
