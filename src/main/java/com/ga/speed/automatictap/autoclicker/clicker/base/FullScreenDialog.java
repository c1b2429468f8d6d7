package com.ga.speed.automatictap.autoclicker.clicker.base;

import android.content.Context;

/**
 * Dialog whose content the subclass sets with setContentView; it opens over a dimmed full-screen
 * window.
 */
public class FullScreenDialog extends BaseDialog {
    public FullScreenDialog(Context context) {
        super(context);
    }
}
