/*
 * Shows a white and a black menu theme side by side, marks the chosen one with a frame and a tag,
 * and shows a matching demo image. The choice comes from the "key_menuThemeSelectedType"
 * preference. A value of 1, or a missing key, means white, and any other value means black.
 * initViews applies the stored choice once. It then attaches MultiActionClickListener with type 3
 * to the white layout and ViewClickHandler with type 2 to the black layout.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.binding2.MenuThemeBinding;

public final class MenuThemeFragment extends BaseViewBindFragment<MenuThemeBinding> {
    // Binds the layout's views, failing on the first missing id.
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent. id is reassigned before each lookup, so the exception thrown
        // below can name whichever view was missing first.
        View view = getLayoutInflater().inflate(R.layout.activity_menu_theme, null, false);
        int id = R.id.flBlackThemeLayout;
        FrameLayout flBlackThemeLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flBlackThemeLayout != null) {
            id = R.id.flWhiteThemeLayout;
            FrameLayout flWhiteThemeLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (flWhiteThemeLayout != null) {
                id = R.id.ivBlackThemeSelectedTag;
                ImageView ivBlackThemeSelectedTag = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivBlackThemeSelectedTag != null) {
                    id = R.id.ivMenuThemeDemo;
                    ImageView ivMenuThemeDemo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (ivMenuThemeDemo != null) {
                        id = R.id.ivWhiteThemeSelectedTag;
                        ImageView ivWhiteThemeSelectedTag = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivWhiteThemeSelectedTag != null) {
                            id = R.id.viewBlackThemeSelectedFrame;
                            View viewBlackThemeSelectedFrame = ViewBindings.findChildViewById(view, id);
                            if (viewBlackThemeSelectedFrame != null) {
                                id = R.id.viewWhiteThemeSelectedFrame;
                                View viewWhiteThemeSelectedFrame = ViewBindings.findChildViewById(view, id);
                                if (viewWhiteThemeSelectedFrame != null) {
                                    return new MenuThemeBinding((NestedScrollView) view, flBlackThemeLayout,
                                            flWhiteThemeLayout, ivBlackThemeSelectedTag, ivMenuThemeDemo,
                                            ivWhiteThemeSelectedTag, viewBlackThemeSelectedFrame,
                                            viewWhiteThemeSelectedFrame);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null; id then holds that view's
        // resource id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {
        // Applies the stored highlight before the click listeners are attached, so the screen
        // shows the saved choice before any tap.
        applyThemeSelection();
        getBinding().flWhiteThemeLayout.setOnClickListener(new MultiActionClickListener(this, 3));
        getBinding().flBlackThemeLayout.setOnClickListener(new ViewClickHandler(this, 2));
    }

    /**
     * Toggles the black frame and tag together; GONE rather than INVISIBLE, so hidden markers take
     * no layout space.
     */
    public final void setBlackThemeVisible(boolean visible) {
        getBinding().viewBlackThemeSelectedFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().ivBlackThemeSelectedTag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void applyThemeSelection() {
        // Compares with 1, so a missing key selects white and any other stored number, not only
        // one particular value, selects black.
        if (PreferenceHelper.getInstance().prefs.getInt("key_menuThemeSelectedType", 1) == 1) {
            // Each branch sets one side visible and the other hidden, so exactly one theme ever
            // appears selected.
            setWhiteThemeVisible(true);
            setBlackThemeVisible(false);
            getBinding().ivMenuThemeDemo.setImageResource(R.drawable.icon_white_theme_demo);
        } else {
            setWhiteThemeVisible(false);
            setBlackThemeVisible(true);
            getBinding().ivMenuThemeDemo.setImageResource(R.drawable.icon_black_theme_demo);
        }
    }

    /**
     * White counterpart of setBlackThemeVisible; applyThemeSelection always calls the two with
     * opposite values.
     */
    public final void setWhiteThemeVisible(boolean visible) {
        getBinding().viewWhiteThemeSelectedFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().ivWhiteThemeSelectedTag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
