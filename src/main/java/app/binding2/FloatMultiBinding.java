package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of float_multi_control_landscape, the landscape (status) panel of the multi-target mode.
 * The top bar holds play/pause, the status texts (steps, cycles, run time) and the fold buttons; expandedContent holds the
 * editing buttons and is hidden while a run is going.
 */
public final class FloatMultiBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout panel;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView menuButton;
    public final LinearLayout llStatus;
    public final TextView stepProgressText;
    public final TextView cycleCountText;
    public final TextView loopTime;
    public final ImageView targetVisibilityButton;
    public final ImageView settingsButton;
    public final ImageView ivHCollapse;
    public final ImageView ivHCloseOkAuto;
    public final LinearLayout expandedContent;
    public final ImageView addSlideButton;
    public final ImageView removeButton;
    public final ImageView saveButton;
    public final ImageView homeButton;
    public final ImageView closeButton;

    private FloatMultiBinding(FrameLayout root, LinearLayout panel, ImageView playButton, ImageView pauseButton,
            ImageView menuButton, LinearLayout llStatus, TextView stepProgressText, TextView cycleCountText,
            TextView loopTime, ImageView targetVisibilityButton, ImageView settingsButton, ImageView ivHCollapse,
            ImageView ivHCloseOkAuto, LinearLayout expandedContent, ImageView addSlideButton,
            ImageView removeButton, ImageView saveButton, ImageView homeButton, ImageView closeButton) {
        this.root = root;
        this.panel = panel;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.menuButton = menuButton;
        this.llStatus = llStatus;
        this.stepProgressText = stepProgressText;
        this.cycleCountText = cycleCountText;
        this.loopTime = loopTime;
        this.targetVisibilityButton = targetVisibilityButton;
        this.settingsButton = settingsButton;
        this.ivHCollapse = ivHCollapse;
        this.ivHCloseOkAuto = ivHCloseOkAuto;
        this.expandedContent = expandedContent;
        this.addSlideButton = addSlideButton;
        this.removeButton = removeButton;
        this.saveButton = saveButton;
        this.homeButton = homeButton;
        this.closeButton = closeButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FloatMultiBinding bind(View rootView) {
        int[] ids = {R.id.panel, R.id.playButton, R.id.pauseButton, R.id.menuButton, R.id.llStatus,
                R.id.stepProgressText, R.id.cycleCountText, R.id.loop_time, R.id.targetVisibilityButton, R.id.settingsButton,
                R.id.iv_h_collapse, R.id.ivHCloseOkAuto, R.id.expandedContent, R.id.addSlideButton,
                R.id.removeButton, R.id.saveButton, R.id.homeButton, R.id.closeButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new FloatMultiBinding((FrameLayout) rootView, (LinearLayout) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (LinearLayout) views[4], (TextView) views[5],
                (TextView) views[6], (TextView) views[7], (ImageView) views[8], (ImageView) views[9],
                (ImageView) views[10], (ImageView) views[11], (LinearLayout) views[12], (ImageView) views[13],
                (ImageView) views[14], (ImageView) views[15], (ImageView) views[16], (ImageView) views[17]);
    }
}
