/*
 * A FullScreenDialog that only passes its context to the base constructor and adds no content or
 * behaviour.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.Context;

import com.ga.speed.automatictap.autoclicker.clicker.base.FullScreenDialog;

public final class EmptyDialog extends FullScreenDialog {
    public EmptyDialog(Context context) {
        super(context);
    }
}
