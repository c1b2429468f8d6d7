/*
 * Binds a layout root with a progress view and a target view, and getRoot chooses the root's cast
 * by an int tag. inflate builds the single-target frame and passes it to bindTarget, which
 * requires the target child and tags the result 3. The four-argument constructor tags its result
 * 5. getTargetLayout and getImageView return the stored root and target view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class TargetImageBinding implements ViewBinding {
    public final int rootType;
    public final ViewGroup root;
    public final View progressView;
    public final View targetView;

    public TargetImageBinding(ViewGroup root, View progressView, View targetView, int rootType) {
        this.rootType = rootType;
        this.root = root;
        this.progressView = progressView;
        this.targetView = targetView;
    }

    /**
     * innerLayout is accepted but not stored, and the TextView becomes targetView.
     */
    public TargetImageBinding(RelativeLayout relativeLayout, ProgressBar progressBar, RelativeLayout innerLayout, TextView textView) {
        this.rootType = 5;
        this.root = relativeLayout;
        this.progressView = progressBar;
        this.targetView = textView;
    }

    @Override
    public final View getRoot() {
        // Tag 3 needs a FrameLayout root, as bindTarget supplies, and tag 5 needs a
        // RelativeLayout, as the second constructor supplies. Tag 4 and any other value need an
        // AppBarLayout.
        switch (this.rootType) {
            case 3:
                return (FrameLayout) this.root;
            case 4:
                return (AppBarLayout) this.root;
            case 5:
                return (RelativeLayout) this.root;
            default:
                return (AppBarLayout) this.root;
        }
    }

    /**
     * The root of the layout: the target frame of bindTarget.
     */
    public final ViewGroup getTargetLayout() {
        return this.root;
    }

    /**
     * The target image of bindTarget and inflate.
     */
    public final ImageView getImageView() {
        return (ImageView) this.targetView;
    }

    /**
     * Inflates float_single_target, the frame of a single target, and binds it as bindTarget does.
     */
    public static TargetImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated frame itself rather than the
        // parent, so the binding gets the frame. The frame is then added by hand when requested,
        // which requires a non-null parent.
        View view = inflater.inflate(R.layout.float_single_target, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bindTarget(view);
    }

    public static TargetImageBinding bindTarget(View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        int id = R.id.target;
        GASkinImageView targetView = (GASkinImageView) ViewBindings.findChildViewById(view, id);
        if (targetView != null) {
            // The frame is passed as both root and progressView, so both fields refer to the same
            // view.
            return new TargetImageBinding(frameLayout, frameLayout, targetView, 3);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
