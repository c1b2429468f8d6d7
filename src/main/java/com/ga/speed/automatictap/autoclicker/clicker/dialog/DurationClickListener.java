/*
 * Handles clicks inside a FloatTargetDurationDialog. Type 0 hides contentLayout and opens a
 * DurationEditDialog seeded with the current durationTime. The new value goes to
 * DurationChangeListener with code 0, and DurationDismissHandler with code 1 shows the content
 * again on close. Any other type just dismisses the dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog;

import android.app.Dialog;
import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.R;

public final class DurationClickListener implements View.OnClickListener {
    public final int type;
    public final FloatTargetDurationDialog dialog;

    public DurationClickListener(FloatTargetDurationDialog floatTargetDurationDialog, int type) {
        this.type = type;
        this.dialog = floatTargetDurationDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FloatTargetDurationDialog floatTargetDurationDialog = this.dialog;
                floatTargetDurationDialog.getBinding().contentLayout.setVisibility(View.INVISIBLE);
                boolean isSwipe = floatTargetDurationDialog.isSwipe;
                // isSwipe picks both strings together. When it is true, the editor shows
                // text_swipe_duration_time and its _desc; when false, text_duration_time and its
                // _desc.
                Dialog durationEditDialog = new DurationEditDialog(floatTargetDurationDialog.context, isSwipe ? R.string.text_swipe_duration_time : R.string.text_duration_time, isSwipe ? R.string.text_swipe_duration_time_desc : R.string.text_duration_time_desc, null, floatTargetDurationDialog.durationTime, true, false, new DurationChangeListener(floatTargetDurationDialog, 0));
                durationEditDialog.setOnDismissListener(new DurationDismissHandler(floatTargetDurationDialog, 1));
                durationEditDialog.show();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
