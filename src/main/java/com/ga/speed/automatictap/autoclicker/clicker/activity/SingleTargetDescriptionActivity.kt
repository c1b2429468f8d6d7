package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.binding2.SingleTargetDescriptionBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The single target mode introduction, with the mode's floating panel whose play button toggles
 * as when a run starts and stops.
 */
class SingleTargetDescriptionActivity : BaseViewBindActivity<SingleTargetDescriptionBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun inflateBinding(): SingleTargetDescriptionBinding = SingleTargetDescriptionBinding.inflate(layoutInflater)

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text =
            getString(R.string.act_single_target_mode) + "-" + getString(R.string.text_introduction)
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(ActionClickListener(this, 11))
        // Ends with lifecycleScope when the screen is destroyed.
        lifecycleScope.launch {
            singleTargetMenuAnimCoroutine(Ref.BooleanRef(), this@SingleTargetDescriptionActivity)
        }
    }
}
