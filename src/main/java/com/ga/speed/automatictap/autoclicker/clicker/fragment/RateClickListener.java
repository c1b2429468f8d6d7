package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.View;

/**
 * Clicks of the rating sheet, first half: 0 is star 1, 1 is star 3, 2 is star 5, and any other
 * kind is the close icon. RateActionListener holds the other stars and the submit button.
 */
public final class RateClickListener implements View.OnClickListener {
    public final RateDialogFragment fragment;
    public final int kind;

    public RateClickListener(RateDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.selectStar(1);
                return;
            case 1:
                this.fragment.selectStar(3);
                return;
            case 2:
                this.fragment.selectStar(5);
                return;
            default:
                this.fragment.dismissAllowingStateLoss();
        }
    }
}
