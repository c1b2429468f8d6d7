package com.ga.speed.automatictap.autoclicker.clicker.fragment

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
        binding!!.tvGotIt.setOnClickListener { dismiss() }
        binding!!.cbNoDisplayed.setOnClickListener { dismiss() }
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
                    // Unpause the decoder and reschedule its frame rendering
                    val decoder = drawable.decoder
                    // This flips the flag only if the decoder is currently paused, so an already
                    // running decoder is left alone.
                    decoder.paused.compareAndSet(true, false)
                    val handler = decoder.workerHandler
                    val task = decoder.renderTask
                    // Removing the task first keeps it queued once, even if a render was already
                    // pending.
                    handler.removeCallbacks(task)
                    handler.post(task)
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
                    // Stop scheduling frames and mark the decoder as paused
                    val decoder = drawable.decoder
                    // Pending frames are dropped before the decoder is marked paused, so no queued
                    // render runs after pause.
                    decoder.workerHandler.removeCallbacks(decoder.renderTask)
                    decoder.paused.compareAndSet(false, true)
                }
            }
        }
    }
}
