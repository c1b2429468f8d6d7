package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import observer.StateObserver;
import task.FloatTaskWindow;

/**
 * Delivers an int to one of three targets, and kind decides how the target is cast. A kind/target
 * mismatch throws ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * Argument order differs from field order: the value comes first and the kind second.
     */
    public DispatchRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FloatTaskWindow) this.target).update(this.value);
                return;
            case 1:
                ((StateObserver) this.target).onStateChanged(this.value);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.o.get();
                // If the reference yields no view, the call is skipped silently.
                if (view != null) {
                    sideSheetBehavior.u(view, this.value, false);
                    return;
                }
                return;
        }
    }
}
