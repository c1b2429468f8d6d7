/*
 * Binds small layouts that each hold two required child views under one root. Each static factory
 * looks up both children with ViewBindings.findChildViewById and stores them in firstView and
 * secondView in lookup order. It tags the binding with the int that getRoot uses to choose the
 * root's cast. If a child is missing, the factory throws NullPointerException naming the first ID
 * it could not find.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView;
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class NumberTargetBinding implements ViewBinding {
    public final int rootType;
    public final ViewGroup root;
    public final View firstView;
    public final View secondView;

    /**
     * The caller must pass a rootType whose getRoot branch matches the root's class, because the
     * constructor does not check it.
     */
    public NumberTargetBinding(ViewGroup root, View firstView, View secondView, int rootType) {
        this.rootType = rootType;
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final View getRoot() {
        // The cast must match what the factory stored: 3 from bindNumberTarget (RelativeLayout), 4
        // for float_overlay_key_target (LinearLayout), 7 from bindDialogButtons (LinearLayout), and
        // any unlisted value, such as 8 from bindCloseRestore, for AppBarLayout. A mismatched type
        // throws ClassCastException.
        switch (this.rootType) {
            case 3:
                return (RelativeLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            case 5:
                return (android.widget.FrameLayout) this.root;
            case 6:
                return (ConstraintLayout) this.root;
            case 7:
                return (LinearLayout) this.root;
            default:
                return (AppBarLayout) this.root;
        }
    }

    public static NumberTargetBinding bindNumberTarget(View view) {
        // The cast runs before any lookup, so a view that is not a RelativeLayout fails with
        // ClassCastException even when both children exist.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = R.id.number;
        StrokeTextView strokeTextView = (StrokeTextView) ViewBindings.findChildViewById(view, id);
        if (strokeTextView != null) {
            int targetId = R.id.target;
            GASkinImageView targetView = (GASkinImageView) ViewBindings.findChildViewById(view, targetId);
            if (targetView != null) {
                return new NumberTargetBinding(relativeLayout, strokeTextView, targetView, 3);
            }
            // id now names the target lookup, so the exception reports R.id.target when number was
            // found but target was not. If number is missing, id still names R.id.number.
            id = targetId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static NumberTargetBinding bindDialogButtons(View view) {
        int id = R.id.tvCancel;
        TextView cancelView = (TextView) ViewBindings.findChildViewById(view, id);
        if (cancelView != null) {
            int confirmId = R.id.tvConfirm;
            TextView confirmView = (TextView) ViewBindings.findChildViewById(view, confirmId);
            if (confirmView != null) {
                // Here the LinearLayout cast happens only after both lookups succeed, so a wrong
                // root class surfaces only once both children are found.
                return new NumberTargetBinding((LinearLayout) view, cancelView, confirmView, 7);
            }
            id = confirmId;
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static NumberTargetBinding bindCloseRestore(View view) {
        // As in bindNumberTarget, the root cast runs first. The ImageView becomes firstView and
        // the restore TextView becomes secondView.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        int id = R.id.ivCloseSub;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            int restoreId = R.id.tvRestore;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, restoreId);
            if (textView != null) {
                return new NumberTargetBinding(appBarLayout, imageView, textView, 8);
            }
            id = restoreId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
