/*
 * A BaseToastDialog bound to RelativeTextBinding that only passes its context and ToastInflater to
 * the base constructor.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.Context;

import app.binding2.RelativeTextBinding;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseToastDialog;

public final class BindingDialog extends BaseToastDialog<RelativeTextBinding> {
    public BindingDialog(Context context, ToastInflater toastInflater) {
        super(context, toastInflater);
    }
}
