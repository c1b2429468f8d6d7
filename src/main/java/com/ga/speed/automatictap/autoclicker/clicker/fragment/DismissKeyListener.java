package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes KEYCODE_BACK, so back never closes the dialog. Other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
