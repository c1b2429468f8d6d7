package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import app.binding2.SeekBarPanelBinding
import skin.SkinConfig

class TargetSizeFragment :
    BaseViewBindFragment<SeekBarPanelBinding>() {

    override fun createBinding(inflater: LayoutInflater): SeekBarPanelBinding =
        SeekBarPanelBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.inClick.targetView.setSkinImage(SkinConfig.currentSkin())
        binding.inSwipe.startHolder.targetView.setSkinImage(SkinConfig.currentSkin())
        binding.inSwipe.endHolder.targetView.setSkinImage(SkinConfig.currentSkin())
        loadSettings()
        binding.sbSize.setOnSeekBarChangeListener(TargetSizeSeekListener(this))
        binding.sbTransparency.setOnSeekBarChangeListener(TargetAlphaSeekListener(this))
        binding.sbTransparencyNumber.setOnSeekBarChangeListener(
            TargetNumberAlphaSeekListener(
                this
            )
        )
    }

    fun loadSettings() {
        binding.sbSize.progress =
            PreferenceHelper.getInstance().preferences.getInt("pFloatTargetSizeProgress", 50)
        setTargetSize(
            PreferenceHelper.getInstance().preferences
                .getFloat("pFloatTargetSize", 10f)
        )

        setTargetTextSize(
            PreferenceHelper.getInstance().preferences
                .getInt("pFloatTargetTextSize", 5)
        )

        binding.sbTransparency.progress = PreferenceHelper.getInstance().preferences
            .getInt("pFloatTargetAlphaProgress", 100)
        val targetAlpha: Float = PreferenceHelper.getInstance().preferences
            .getFloat("pFloatTargetAlpha", 10f)
        binding.inClick.targetLayout.setAlpha(targetAlpha)
        binding.inSwipe.swipeLayout.setAlpha(targetAlpha)

        binding.sbTransparencyNumber.progress = PreferenceHelper.getInstance().preferences
            .getInt("pFloatTargetNumberAlphaProgress", 100)
        setTargetNumberAlpha(
            PreferenceHelper.getInstance().preferences
                .getFloat("pFloatTargetNumberAlpha", 10f)
        )
    }

    fun setTargetNumberAlpha(alpha: Float) {
        binding.inSwipe.startHolder.numberText.setAlpha(alpha)
        binding.inSwipe.endHolder.numberText.setAlpha(alpha)
    }

    fun setTargetSize(size: Float) {
        val dip = size + 30.0f

        // Without a context the dp value is used as is
        var valueInPixels = dip
        context?.apply {
            val density = resources?.displayMetrics?.density ?: dip
            valueInPixels = dip * density + 0.5f
        }


        val sizeInPixels = valueInPixels.toInt()

        val targetImage = binding.inClick.targetView
        val swipeStartTargetImage = binding.inSwipe.startHolder.targetView
        val swipeEndTargetImage = binding.inSwipe.endHolder.targetView


        val params1 = targetImage.layoutParams
        params1.width = sizeInPixels
        params1.height = sizeInPixels
        targetImage.layoutParams = params1
        val params2 = binding.inSwipe.swipeLineLayout.layoutParams
        var offsetInPixels = 12.0f
        context?.apply {
            val density = resources?.displayMetrics?.density ?: 12.0f
            offsetInPixels = 12.0f * density + 0.5f
        }
        params2.height = sizeInPixels - offsetInPixels.toInt()
        binding.inSwipe.swipeLineLayout.layoutParams = params2

        val params3 = swipeStartTargetImage.layoutParams
        params3.width = sizeInPixels
        params3.height = sizeInPixels
        swipeStartTargetImage.layoutParams = params3

        val params4 = swipeEndTargetImage.layoutParams
        params4.width = sizeInPixels
        params4.height = sizeInPixels
        swipeEndTargetImage.layoutParams = params4
    }

    fun setTargetTextSize(textSize: Int) {
        binding.inSwipe.startHolder.numberText.updateTextSize(
            textSize + 18
        )
        binding.inSwipe.endHolder.numberText.updateTextSize(
            textSize + 18
        )
    }
}
