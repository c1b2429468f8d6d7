/*
 * A FullScreenDialog with no content of its own, plus a static constant defaultValue that the
 * static initializer sets to 0.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.Context;

import com.ga.speed.automatictap.autoclicker.clicker.base.FullScreenDialog;

public final class DefaultValueDialog extends FullScreenDialog {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public DefaultValueDialog(Context context) {
        super(context);
    }
}
