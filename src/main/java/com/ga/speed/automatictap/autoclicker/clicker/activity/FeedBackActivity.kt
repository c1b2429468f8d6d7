package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.widget.ImageView
import android.widget.TextView
import app.binding2.FeedBackBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity

/**
 * Feedback: the text is sent by e-mail; submit is enabled only while there is text.
 */
class FeedBackActivity : BaseViewBindActivity<FeedBackBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun inflateBinding(): FeedBackBinding = FeedBackBinding.inflate(layoutInflater)

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text = getString(R.string.act_feedback_title)
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(ActionClickListener(this, 5))
        binding.feedbackInput.addTextChangedListener(FeedBackAndSearchTextWatcher(this, 0))
        binding.submitButton.setOnClickListener(carbon.widget.ActionClickListener(this, 3))
    }
}
