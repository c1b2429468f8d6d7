/*
 * Shows an introduction screen for either multi-target or synchronous mode, read once from the
 * "from" extra in onReady. Synchronous mode changes the title, replaces the description text and
 * hides the disabled-status layout. Any other value, including a missing extra, keeps the
 * multi-target title with that section shown.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.annotation.SuppressLint
import android.view.View
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import android.widget.ImageView
import android.widget.TextView
import app.binding2.MultiTargetDescriptionBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener

/**
 * * 多目标模式
 */
class MultiTargetDescriptionActivity : BaseViewBindActivity<MultiTargetDescriptionBinding>() {
    /**
     * The "from" extra (ModeSettingsClickListener 1 passes "SYNC_MODE"). If it is missing, it
     * becomes an empty string and is treated as multi-target mode.
     */
    private val viewModelLazy = lazy { intent.getStringExtra("from") ?: "" }

    override fun inflateBinding(): MultiTargetDescriptionBinding {
        return MultiTargetDescriptionBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetTextI18n")
    override fun onReady() {
        val multiMode: String by viewModelLazy
        // For example, from = "SYNC_MODE" gives the synchronous title; any other value gives the
        // multi-target title, followed by "-" and the introduction text.
        val mode = if (multiMode == "SYNC_MODE") getString(R.string.text_synchronous_mode) else getString(R.string.text_multi_target_mode)
        (binding.inToolbar.titleView as TextView).text = mode + "-" + getString(R.string.text_introduction)
        // In multi-target mode the description keeps the layout's own text.
        if (multiMode == "SYNC_MODE") findViewById<TextView>(R.id.tvDesc).setText(R.string.act_sync_desc)
        (binding.inToolbar.titleView as TextView).textSize = 18f
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(ActionClickListener(this, 7))
        binding.inTargetStatus.lineDisabledLayout.visibility = if (multiMode == "SYNC_MODE") View.GONE else View.VISIBLE
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
