package com.ga.speed.automatictap.autoclicker.clicker.fragment

import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.DialogBoosRewardTipLayoutBinding
import ext.getBossSkinRes

/**
 * The skin view's image and background are chosen by skinIndex in setupViews, and only skin 4
 * needs the APNG handling below.
 */
class BoosRewardTipFragment : BaseBindingDialogFragment<DialogBoosRewardTipLayoutBinding>(DialogBoosRewardTipLayoutBinding::inflate,
    true
) {

    // Skin 4 is shown as an animated APNG, every other skin as a static image
    var skinIndex = 0

    override fun setupViews() {
        when (skinIndex) {
            4 -> {
                binding!!.ivBoosSkin.setAPNGImage(R.raw.icon_skin086)
                binding!!.ivBoosSkin.setBackgroundResource(R.drawable.bg_skin_gray_round)
            }
            else -> {
                binding!!.ivBoosSkin.setImageResource(skinIndex.getBossSkinRes())
                binding!!.ivBoosSkin.setBackgroundResource(R.drawable.bg_skin_null_round)
            }
        }
    }

    override fun setupObservers() {
        binding!!.tvGotIt.setOnClickListener(carbon.widget.ActionClickListener(this, 27))
        // "Do not show again" closes the tip and clears the preference that shows it.
        binding!!.cbNoDisplayed.setOnClickListener(ActionClickListener(this, 28))
    }

    /**
     * Only skin 4 holds an APNG, so only that skin has its animation cleared once the dialog
     * closes.
     */
    override fun dismiss() {
        super.dismiss()
        when (skinIndex) {
            4 -> {
                binding!!.ivBoosSkin.clearApng()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when (skinIndex) {
            4 -> {
                val drawable = binding!!.ivBoosSkin.apngDrawable
                if (drawable != null) {
                    // Unpauses the decoder and reschedules its frame rendering; a decoder that is
                    // already running is left alone.
                    drawable.resume()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        when (skinIndex) {
            4 -> {
                val drawable = binding!!.ivBoosSkin.apngDrawable
                if (drawable != null) {
                    // Stops scheduling frames and marks the decoder as paused, so no queued render
                    // runs after pause.
                    drawable.pause()
                }
            }
        }
    }
}
