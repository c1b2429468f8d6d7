package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DismissKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Consumes key code 4 (KEYCODE_BACK), so back never closes the dialog. Other keys pass
        // through.
        return keyCode == 4;
    }
}
