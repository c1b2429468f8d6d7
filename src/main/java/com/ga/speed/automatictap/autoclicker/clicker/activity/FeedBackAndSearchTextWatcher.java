/*
 * Keeps the feedback submit button in step with the feedback input: after each text change, an
 * empty input dims the button to half opacity and disables it, and any text restores full opacity
 * and enables it. The watcher reads the text back through the activity's binding rather than from
 * the callback arguments. Only action 0 does anything; any other action value falls through every
 * switch.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import app.binding2.FeedBackBinding;

/* ---------------------- FeedBackActivity ---------------------- */
public final class FeedBackAndSearchTextWatcher implements TextWatcher {
    /**
     * Action 0 is the feedback screen: callback is the FeedBackActivity.
     */
    public final int action;
    /**
     * Cast to FeedBackActivity when the text changes, so for action 0 it must be that activity or
     * a ClassCastException follows.
     */
    public final KeyEvent.Callback callback;
    public FeedBackAndSearchTextWatcher(KeyEvent.Callback callback, int action) { this.action = action; this.callback = callback; }
    /**
     * Only onTextChanged does work. This method and beforeTextChanged route to empty methods.
     */
    @Override public void afterTextChanged(Editable editable) {
        switch (action) {
            case 0:{
                onEditableChanged(editable);
            }break;
        }
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (action) {
            case 0:{
                onTextUpdating(start, count, after, charSequence);
            }break;
        }
    }

    @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (action) {
            case 0:{
                onEditableUpdating(charSequence);
            }break;
        }
    }

    private void onEditableChanged(Editable editable) {return;}
    private void onTextUpdating(int start, int count, int after, CharSequence charSequence) {return;}
    private void onEditableUpdating(CharSequence charSequence){
        // Reads the whole field from the binding, not the changed span, so the check reflects the
        // current full text.
        String editable = ((FeedBackBinding) ((FeedBackActivity)callback).getBinding()).feedbackInput.getText().toString();
        if (TextUtils.isEmpty(editable) || editable.length() <= 0) {
            ((FeedBackBinding) ((FeedBackActivity)callback).getBinding()).submitButton.setAlpha(0.5f);
            ((FeedBackBinding) ((FeedBackActivity)callback).getBinding()).submitButton.setEnabled(false);
        } else {
            ((FeedBackBinding) ((FeedBackActivity)callback).getBinding()).submitButton.setAlpha(1.0f);
            ((FeedBackBinding) ((FeedBackActivity)callback).getBinding()).submitButton.setEnabled(true);
        }
    }
}
