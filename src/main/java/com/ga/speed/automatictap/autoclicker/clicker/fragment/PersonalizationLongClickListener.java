/*
 * On a long press, opens Personalization2Activity through the fragment's showInterstitial. It
 * returns true, which consumes the long press, so no ordinary click follows it.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.View;

import com.ga.speed.automatictap.autoclicker.clicker.activity.Personalization2Activity;

public final class PersonalizationLongClickListener implements View.OnLongClickListener {
    public final TabHomeFragment fragment;

    public PersonalizationLongClickListener(TabHomeFragment tabHomeFragment) {
        this.fragment = tabHomeFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.showInterstitial(Personalization2Activity.class);
        return true;
    }
}
