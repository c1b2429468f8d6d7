package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of float_sync_control_portrait, the portrait panel of the sync mode. expandButton and
 * collapsedCloseButton show only in the folded form, in place of the editing buttons.
 */
public final class FloatSyncControlPortraitBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout panel;
    public final ImageView playButton;
    public final ImageView addButton;
    public final ImageView targetVisibilityButton;
    public final ImageView settingsButton;
    public final ImageView saveButton;
    public final ImageView homeButton;
    public final ImageView closeButton;
    public final ImageView foldButton;
    public final ImageView expandButton;
    public final ImageView collapsedCloseButton;

    private FloatSyncControlPortraitBinding(FrameLayout root, LinearLayout panel, ImageView playButton,
            ImageView addButton, ImageView targetVisibilityButton, ImageView settingsButton, ImageView saveButton,
            ImageView homeButton, ImageView closeButton, ImageView foldButton, ImageView expandButton,
            ImageView collapsedCloseButton) {
        this.root = root;
        this.panel = panel;
        this.playButton = playButton;
        this.addButton = addButton;
        this.targetVisibilityButton = targetVisibilityButton;
        this.settingsButton = settingsButton;
        this.saveButton = saveButton;
        this.homeButton = homeButton;
        this.closeButton = closeButton;
        this.foldButton = foldButton;
        this.expandButton = expandButton;
        this.collapsedCloseButton = collapsedCloseButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FloatSyncControlPortraitBinding bind(View rootView) {
        int[] ids = {R.id.panel, R.id.playButton, R.id.addButton, R.id.targetVisibilityButton,
                R.id.settingsButton, R.id.saveButton, R.id.homeButton, R.id.closeButton, R.id.foldButton,
                R.id.expandButton, R.id.collapsedCloseButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new FloatSyncControlPortraitBinding((FrameLayout) rootView, (LinearLayout) views[0],
                (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], (ImageView) views[4],
                (ImageView) views[5], (ImageView) views[6], (ImageView) views[7], (ImageView) views[8],
                (ImageView) views[9], (ImageView) views[10]);
    }
}
