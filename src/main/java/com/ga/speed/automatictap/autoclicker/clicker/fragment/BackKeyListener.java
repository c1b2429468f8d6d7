package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int type;

    public BackKeyListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Type 0 lets every key through. Any other type consumes KEYCODE_BACK, so
        // back cannot dismiss the dialog.
        switch (this.type) {
            case 0:
                return false;
            default:
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
