/*
 * Shows the introduction to recording mode. The only required child view is the toolbar include.
 * onReady titles the toolbar by joining the text_recording_mode and text_introduction strings with
 * a hyphen. It then gives the toolbar's swipeStartHolder image an ActionClickListener built with
 * this activity and mode 9.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity;
import app.binding2.ActivityRecordingDescriptionBinding;
import app.binding2.ToolbarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordingDescriptionActivity extends BaseViewBindActivity {
    public static final int DEFAULT_STATE = 0;

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_recording_description, null, false);
        // id is kept in a variable so the exception below can name the resource that was being
        // looked up.
        int id = R.id.inToolbar;
        View toolbarView = ViewBindings.findChildViewById(inflate, id);
        if (toolbarView != null) {
            // The root must be a LinearLayout, and the toolbar include is wrapped by
            // ToolbarBinding.bindToolbar before it is stored.
            return new ActivityRecordingDescriptionBinding((LinearLayout) inflate, ToolbarBinding.bindToolbar(toolbarView));
        }
        // This line is reached only when the toolbar lookup returns null; getResourceName turns
        // the id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onReady() {
        ((TextView) ((ActivityRecordingDescriptionBinding) getBinding()).toolbar.titleView).setText(getString(R.string.text_recording_mode) + "-" + getString(R.string.text_introduction));
        ImageView swipeStartHolder = (ImageView) ((ActivityRecordingDescriptionBinding) getBinding()).toolbar.swipeStartHolder;
        // The personalization screen uses the same listener class with mode 8, so the mode number
        // sets this screen apart.
        swipeStartHolder.setOnClickListener(new ActionClickListener(this, 9));
    }
}
