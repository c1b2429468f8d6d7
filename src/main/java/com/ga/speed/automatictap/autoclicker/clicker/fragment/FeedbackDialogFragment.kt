/*
 * Shows a feedback dialog whose send button is enabled only while the text box holds at least one
 * character. setupViews focuses the input, wires send and later to click listeners with kinds 28
 * and 29, and then re-checks the button on every text change. setupObservers has nothing to do.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.binding2.FeedbackDialogBinding
import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener

class FeedbackDialogFragment :
    BaseBindingDialogFragment<FeedbackDialogBinding>(FeedbackDialogBinding::inflate, true) {

    override fun setupViews() {
        binding.editFeedBack.requestFocus()
        // Send closes the dialog and hands the text to the mail app; later only closes it.
        binding.tvSend.setOnClickListener(carbon.widget.ActionClickListener(this, 28))
        binding.tvLater.setOnClickListener(ActionClickListener(this, 29))
        // The box starts empty, so send starts disabled, and only the watcher enables it later.
        binding.tvSend.isEnabled = false
        binding.editFeedBack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val input = binding.editFeedBack.text.toString()
                // Any non-empty input enables send, even a single space, while clearing the box
                // back to empty dims and disables it again.
                if (!TextUtils.isEmpty(input) && input.length > 0) {
                    binding.tvSend.alpha = 1f
                    binding.tvSend.isEnabled = true
                } else {
                    binding.tvSend.alpha = 0.3f
                    binding.tvSend.isEnabled = false
                }
            }

            override fun afterTextChanged(text: Editable?) {
            }

        })
    }

    override fun setupObservers() {
    }
}
