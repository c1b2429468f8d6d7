package com.ga.speed.automatictap.autoclicker.clicker.base;

import android.accessibilityservice.AccessibilityService;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.ga.speed.automatictap.autoclicker.clicker.R;

import java.util.ArrayList;

import app.adapters.TaggedDispatcher;

/**
 * Base of every dialog of the app. A dialog built on the accessibility service (or on a context
 * that wraps it) is shown as an accessibility overlay, so it can open over other apps. The content
 * is centred over a dimmed full-screen window. Several dismiss listeners may be set: each one set
 * through setOnDismissListener runs, in the order they were set.
 */
public class BaseDialog extends Dialog {
    private final ArrayList<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();

    public BaseDialog(Context context) {
        this(context, R.style.FullScreenDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            if (isAccessibilityService(context)) {
                window.setType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY);
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.setOnDismissListener(dialog -> {
            for (DialogInterface.OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                listener.onDismiss(dialog);
            }
        });
    }

    /**
     * True when context is an AccessibilityService or wraps one.
     */
    public static boolean isAccessibilityService(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof AccessibilityService) {
                return true;
            }
            if (!(current instanceof ContextWrapper)) {
                return false;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return false;
            }
            current = base;
        }
        return false;
    }

    /**
     * The view keeps its own height and is centred, with a margin at the sides.
     */
    @Override
    public void setContentView(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = (int) (24 * getContext().getResources().getDisplayMetrics().density + 0.5f);
        params.leftMargin = margin;
        params.rightMargin = margin;
        super.setContentView(view, params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new TaggedDispatcher(this, 0));
        }
    }

    /**
     * Adds listener to the ones run on dismissal; null removes them all.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener == null) {
            dismissListeners.clear();
        } else {
            dismissListeners.add(listener);
        }
    }
}
