/*
 * Couples FloatTargetThemeFragment's animations to a RecyclerView's scroll state. On each state
 * change it calls startAnimations when the list comes to rest and stopAnimations on any other
 * state.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final FloatTargetThemeFragment fragment;

    public ScrollStateListener(FloatTargetThemeFragment floatTargetThemeFragment) {
        this.fragment = floatTargetThemeFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        FloatTargetThemeFragment floatTargetThemeFragment = this.fragment;
        // Animations run only while the list is at rest and stop during drag or fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Called on every return to idle, so startAnimations can run many times within one
            // screen visit.
            floatTargetThemeFragment.startAnimations();
        } else {
            floatTargetThemeFragment.stopAnimations();
        }
    }
}
