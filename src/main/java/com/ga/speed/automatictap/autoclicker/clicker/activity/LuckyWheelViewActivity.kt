package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import android.widget.TextView
import app.binding2.LuckyWheelViewBinding
import carbon.widget.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity

/**
 * The lucky wheel: the button starts the light running round the prize cells, the next press
 * makes it slow down and stop on a random cell.
 */
class LuckyWheelViewActivity : BaseViewBindActivity<LuckyWheelViewBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun inflateBinding(): LuckyWheelViewBinding = LuckyWheelViewBinding.inflate(layoutInflater)

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text = getString(R.string.act_lucky_title)
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener { finish() }
        binding.tvSpin.setOnClickListener(ActionClickListener(this, 9))
    }

    override fun onDestroy() {
        // Ends the spin thread's loop.
        binding.panelView.running = false
        super.onDestroy()
    }
}
