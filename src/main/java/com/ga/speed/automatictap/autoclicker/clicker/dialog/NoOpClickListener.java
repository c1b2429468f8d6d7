package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.view.View;

/**
 * Click listener whose handler changes no state.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only reads the static value; the click has no other effect
        int value = DefaultValueDialog.defaultValue;
    }
}
