/*
 * Builds a confirmation dialog for deleting a config by inflating its layout and checking that
 * four views exist. If they do, it shows the config name and wires the confirm and cancel buttons.
 * If a view is missing, it throws a NullPointerException that names the first missing id.
 * onConfirm is stored in a public field for others to run; the constructor itself never calls it.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.FullScreenDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteConfirmDialog extends FullScreenDialog {
    public final Function0<Unit> onConfirm;

    public DeleteConfirmDialog(final Context context, String configName, Function0<Unit> onConfirm) {
        super(context);
        this.onConfirm = onConfirm;
        // The null parent with attachToRoot false makes inflate return the layout's own root,
        // unattached, so setContentView can take it later.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_config_dedete_confirm, (ViewGroup) null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.tvCancel;
        TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCancel);
        // Each lookup that succeeds moves missingId on to the next id. For example, if tvCancel
        // and tvConfigName are found but tvConfirm is not, missingId holds tvConfirm when the
        // throw runs.
        if (cancelView != null) {
            missingId = R.id.tvConfigName;
            TextView configNameView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvConfigName);
            if (configNameView != null) {
                missingId = R.id.tvConfirm;
                TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvConfirm);
                if (confirmView != null) {
                    missingId = R.id.tvDeleteDesc;
                    // tvDeleteDesc is only checked for presence and is not used afterwards.
                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tvDeleteDesc) != null) {
                        // The layout root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        setContentView((LinearLayout) rootView);
                        configNameView.setText(configName);
                        // A null or empty name first sets empty text, then is replaced by the
                        // text_delete string.
                        if (TextUtils.isEmpty(configName)) {
                            configNameView.setText(getContext().getString(R.string.text_delete));
                        }
                        // Confirm and cancel both get code 13, but from two different classes: the
                        // app's ActionClickListener and carbon.widget.ActionClickListener.
                        confirmView.setOnClickListener(new ActionClickListener(this, 13));
                        cancelView.setOnClickListener(new carbon.widget.ActionClickListener(this, 13));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
