package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of float_sync_control_landscape, the landscape panel of the sync mode. Folding hides
 * topFold (the editing buttons) and bottomFold (the status texts) and shows sideFold (close).
 */
public final class FloatSyncControlLandscapeBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout panel;
    public final ImageView playButton;
    public final LinearLayout topFold;
    public final ImageView addButton;
    public final ImageView targetVisibilityButton;
    public final ImageView settingsButton;
    public final ImageView saveButton;
    public final ImageView homeButton;
    public final ImageView closeButton;
    public final ImageView foldIcon;
    public final ImageView sideFold;
    public final LinearLayout bottomFold;
    public final TextView stepProgressText;
    public final TextView cycleCountText;

    private FloatSyncControlLandscapeBinding(FrameLayout root, LinearLayout panel, ImageView playButton,
            LinearLayout topFold, ImageView addButton, ImageView targetVisibilityButton, ImageView settingsButton,
            ImageView saveButton, ImageView homeButton, ImageView closeButton, ImageView foldIcon,
            ImageView sideFold, LinearLayout bottomFold, TextView stepProgressText, TextView cycleCountText) {
        this.root = root;
        this.panel = panel;
        this.playButton = playButton;
        this.topFold = topFold;
        this.addButton = addButton;
        this.targetVisibilityButton = targetVisibilityButton;
        this.settingsButton = settingsButton;
        this.saveButton = saveButton;
        this.homeButton = homeButton;
        this.closeButton = closeButton;
        this.foldIcon = foldIcon;
        this.sideFold = sideFold;
        this.bottomFold = bottomFold;
        this.stepProgressText = stepProgressText;
        this.cycleCountText = cycleCountText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FloatSyncControlLandscapeBinding bind(View rootView) {
        int[] ids = {R.id.panel, R.id.playButton, R.id.topFold, R.id.addButton, R.id.targetVisibilityButton,
                R.id.settingsButton, R.id.saveButton, R.id.homeButton, R.id.closeButton, R.id.foldIcon,
                R.id.sideFold, R.id.bottomFold, R.id.stepProgressText, R.id.cycleCountText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new FloatSyncControlLandscapeBinding((FrameLayout) rootView, (LinearLayout) views[0],
                (ImageView) views[1], (LinearLayout) views[2], (ImageView) views[3], (ImageView) views[4],
                (ImageView) views[5], (ImageView) views[6], (ImageView) views[7], (ImageView) views[8],
                (ImageView) views[9], (ImageView) views[10], (LinearLayout) views[11], (TextView) views[12],
                (TextView) views[13]);
    }
}
