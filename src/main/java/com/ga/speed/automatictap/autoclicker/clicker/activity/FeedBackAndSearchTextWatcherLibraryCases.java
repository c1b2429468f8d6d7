// Library internals that R8 merged into FeedBackAndSearchTextWatcher in the first commit: Material
// (SearchView clear-button visibility text watcher).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's FeedBackAndSearchTextWatcher.java; its app code (built, as rewritten,
// in FeedBackAndSearchTextWatcher.java) is left out where "// ..." stands.

package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import app.binding2.FeedBackBinding;
import com.google.android.material.search.SearchView;

/* ---------------------- FeedBackActivity ---------------------- */
public final class FeedBackAndSearchTextWatcher implements TextWatcher {
    /**
     * Action 0 casts callback to FeedBackActivity, and any other value casts it to SearchView.
     * Pairing the wrong type throws ClassCastException on the first text change.
     */
    public final int action;
    public final KeyEvent.Callback callback;
    public FeedBackAndSearchTextWatcher(KeyEvent.Callback callback, int action) { this.action = action; this.callback = callback; }
    /**
     * For both action values, only onTextChanged does work. This method and beforeTextChanged
     * route to empty methods.
     */
    @Override public void afterTextChanged(Editable editable) {
        switch (action) {
            // ... app code, see FeedBackAndSearchTextWatcher.java ...
            default: {
                onEditableSettled(editable);
                break;
            }
        }
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (action) {
            // ... app code, see FeedBackAndSearchTextWatcher.java ...
            default: {
                onTextUpdated(i, i2, i3, charSequence);
            }
        }
    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (action) {
            // ... app code, see FeedBackAndSearchTextWatcher.java ...
            default: {
                onEditableUpdated(charSequence);
                break;
            }
        }
    }

    // ... app code, see FeedBackAndSearchTextWatcher.java ...
    private void onEditableSettled(Editable editable) {return;}
    // ... app code, see FeedBackAndSearchTextWatcher.java ...
    private void onTextUpdated(int i, int i2, int i3, CharSequence charSequence) {return;}
    // ... app code, see FeedBackAndSearchTextWatcher.java ...
    private void onEditableUpdated(CharSequence charSequence) {
        int visibility;
        // q is VISIBLE while the text has at least one character and GONE when the text is empty.
        if (charSequence.length() > 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        ((SearchView)callback).q.setVisibility(visibility);
    }
}
