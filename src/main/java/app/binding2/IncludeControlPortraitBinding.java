package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of float_multi_control_portrait, the portrait panel of the multi-target mode. The root
 * FrameLayout is also the background whose alpha follows the menu transparency; panel is the
 * scaled column of buttons. expandButton and collapsedMenuButton show only in the collapsed form.
 */
public final class IncludeControlPortraitBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout background;
    public final LinearLayout panel;
    public final ImageView playButton;
    public final ImageView addClickButton;
    public final ImageView addSyncClickButton;
    public final ImageView addSlideButton;
    public final ImageView addSyncSlideButton;
    public final ImageView removeButton;
    public final ImageView removeSyncButton;
    public final ImageView targetVisibilityButton;
    public final ImageView settingsButton;
    public final ImageView expandButton;
    public final ImageView collapsedMenuButton;

    private IncludeControlPortraitBinding(FrameLayout root, LinearLayout panel, ImageView playButton,
            ImageView addClickButton, ImageView addSyncClickButton, ImageView addSlideButton,
            ImageView addSyncSlideButton, ImageView removeButton, ImageView removeSyncButton,
            ImageView targetVisibilityButton, ImageView settingsButton, ImageView expandButton,
            ImageView collapsedMenuButton) {
        this.root = root;
        this.background = root;
        this.panel = panel;
        this.playButton = playButton;
        this.addClickButton = addClickButton;
        this.addSyncClickButton = addSyncClickButton;
        this.addSlideButton = addSlideButton;
        this.addSyncSlideButton = addSyncSlideButton;
        this.removeButton = removeButton;
        this.removeSyncButton = removeSyncButton;
        this.targetVisibilityButton = targetVisibilityButton;
        this.settingsButton = settingsButton;
        this.expandButton = expandButton;
        this.collapsedMenuButton = collapsedMenuButton;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static IncludeControlPortraitBinding bind(View rootView) {
        int[] ids = {R.id.panel, R.id.playButton, R.id.addClickButton, R.id.addSyncClickButton,
                R.id.addSlideButton, R.id.addSyncSlideButton, R.id.removeButton, R.id.removeSyncButton,
                R.id.targetVisibilityButton, R.id.settingsButton, R.id.expandButton, R.id.collapsedMenuButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new IncludeControlPortraitBinding((FrameLayout) rootView, (LinearLayout) views[0],
                (ImageView) views[1], (ImageView) views[2], (ImageView) views[3], (ImageView) views[4],
                (ImageView) views[5], (ImageView) views[6], (ImageView) views[7], (ImageView) views[8],
                (ImageView) views[9], (ImageView) views[10], (ImageView) views[11]);
    }
}
