/*
 * Previews how the floating targets will look and restores their saved appearance: a click target,
 * and a swipe pair with numbered ends and a connecting line. initViews applies the chosen skin to
 * all three target images, loads the stored values into the sliders and previews, and only then
 * attaches seek bar listeners that receive this fragment, so they can call its public setters.
 * Slider positions and applied values are kept under separate preference keys.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import app.binding2.SeekBarPanelBinding
import app.binding2.TargetItemBinding
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import skin.SkinConfig

class TargetSizeFragment :
    BaseViewBindFragment<SeekBarPanelBinding>() {

    override fun createBinding(inflater: LayoutInflater): SeekBarPanelBinding =
        SeekBarPanelBinding.inflate(layoutInflater)

    // The binding of item_ui_size_target_action: swipeBar is the click preview (inClick), toolbar
    // the swipe preview (inSwipe: start and end targets, line in leftIcon), and the three sliders
    // size, transparency and number transparency.
    private val clickTarget get() = binding.swipeBar.targetView as GASkinImageView
    /**
     * Each access casts again; a holder of another type throws ClassCastException.
     */
    private val swipeStart get() = binding.toolbar.swipeStartHolder as TargetItemBinding
    private val swipeEnd get() = binding.toolbar.swipeEndHolder as TargetItemBinding

    override fun initViews() {
        clickTarget.setSkinImage(SkinConfig.selectedSkinId())
        (swipeStart.targetImage as GASkinImageView).setSkinImage(SkinConfig.selectedSkinId())
        (swipeEnd.targetImage as GASkinImageView).setSkinImage(SkinConfig.selectedSkinId())
        // Runs before the listeners are attached, so setting progress here is not reported to
        // them.
        loadSettings()
        binding.seekBarSize.setOnSeekBarChangeListener(TargetSizeSeekListener(this))
        binding.seekBarOpacity.setOnSeekBarChangeListener(TargetAlphaSeekListener(this))
        binding.seekBarSpeed.setOnSeekBarChangeListener(
            TargetNumberAlphaSeekListener(
                this
            )
        )
    }

    fun loadSettings() {
        // Slider progress is read from its own key, apart from the value applied to the preview,
        // so the two are restored independently.
        binding.seekBarSize.progress =
            PreferenceHelper.getInstance().preferences.getInt("pFloatTargetSizeProgress", 50)
        setTargetSize(
            PreferenceHelper.getInstance().preferences
                .getFloat("pFloatTargetSize", 10f)
        )

        // Text size has no slider in this panel; the saved value is only applied.
        setTargetTextSize(
            PreferenceHelper.getInstance().preferences
                .getInt("pFloatTargetTextSize", 5)
        )

        binding.seekBarOpacity.progress = PreferenceHelper.getInstance().preferences
            .getInt("pFloatTargetAlphaProgress", 100)
        val targetAlpha: Float = PreferenceHelper.getInstance().preferences
            .getFloat("pFloatTargetAlpha", 10f)
        setTargetAlpha(targetAlpha)

        binding.seekBarSpeed.progress = PreferenceHelper.getInstance().preferences
            .getInt("pFloatTargetNumberAlphaProgress", 100)
        setTargetNumberAlpha(
            PreferenceHelper.getInstance().preferences
                .getFloat("pFloatTargetNumberAlpha", 10f)
        )
    }

    fun setTargetNumberAlpha(alpha: Float) {
        // Only the swipe previews carry numbers, so the click target is left alone.
        swipeStart.numberText.setAlpha(alpha)
        swipeEnd.numberText.setAlpha(alpha)
    }

    fun setTargetAlpha(alpha: Float) {
        // Alpha goes on the container views, so it covers every child in each preview.
        binding.swipeBar.root.setAlpha(alpha)
        binding.toolbar.toolbarLayout.setAlpha(alpha)
    }

    fun setTargetSize(size: Float) {
        // Targets get 30 dp on top of the stored size, e.g. 10 gives 40 dp; at density 2.75 that
        // is 40 * 2.75 + 0.5 = 110.5, which toInt truncates to 110 px, the 0.5 making it round to
        // nearest.
        val dip = size + 30.0f

        // Without a context the dp value is used as is
        var valueInPixels = dip
        context?.apply {
            val density = resources?.displayMetrics?.density ?: dip
            valueInPixels = dip * density + 0.5f
        }


        val sizeInPixels = valueInPixels.toInt()

        val targetImage = clickTarget
        val swipeStartTargetImage = swipeStart.targetImage
        val swipeEndTargetImage = swipeEnd.targetImage


        val params1 = targetImage.layoutParams
        params1.width = sizeInPixels
        params1.height = sizeInPixels
        // Assigning the params back makes the view lay out again at the new size.
        targetImage.layoutParams = params1
        val params2 = binding.toolbar.leftIcon.layoutParams
        // The connecting line is 12 dp shorter than the targets, in height only: at density 2.75
        // the offset is 33.5, cut to 33, so a 110 px target gives a 77 px line.
        var offsetInPixels = 12.0f
        context?.apply {
            val density = resources?.displayMetrics?.density ?: 12.0f
            offsetInPixels = 12.0f * density + 0.5f
        }
        params2.height = sizeInPixels - offsetInPixels.toInt()
        binding.toolbar.leftIcon.layoutParams = params2

        val params3 = swipeStartTargetImage.layoutParams
        params3.width = sizeInPixels
        params3.height = sizeInPixels
        swipeStartTargetImage.layoutParams = params3

        val params4 = swipeEndTargetImage.layoutParams
        params4.width = sizeInPixels
        params4.height = sizeInPixels
        swipeEndTargetImage.layoutParams = params4
    }

    /**
     * The shown size is 18 above the stored value, so the default stored 5 becomes 23.
     */
    fun setTargetTextSize(textSize: Int) {
        (swipeStart.numberText as StrokeTextView).applyTextSize(
            textSize + 18
        )
        (swipeEnd.numberText as StrokeTextView).applyTextSize(
            textSize + 18
        )
    }
}
