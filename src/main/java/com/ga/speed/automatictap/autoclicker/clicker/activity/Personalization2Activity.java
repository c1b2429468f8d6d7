/*
 * Lets the user tune size and transparency for three previews: a landscape control panel, a
 * portrait control panel and click and swipe targets. One shared pair of seek bars serves all
 * three tabs, and a third seek bar applies only to the target numbers. onReady restores the stored
 * slider values for currentTab, styles that tab and applies its stored settings to the preview,
 * then attaches the tab and seek bar listeners. Tabs are numbered 0, 1 and 2, and every branch in
 * restoreSliderValues and updateTabSelection depends on that numbering.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ga.speed.automatictap.autoclicker.clicker.ActionClickListener;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity;
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView;
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;
import app.binding.TargetImageBinding;
import app.binding2.FloatMultiBinding;
import app.binding2.IncludeControlPortraitBinding;
import app.binding2.ItemUiMenuBinding;
import app.binding2.TargetItemBinding;
import app.binding2.ToolbarBinding;
import androidx.core.view.ViewKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class Personalization2Activity extends BaseViewBindActivity {
    /**
     * DEFAULT_TAB is 0, so the screen opens on the landscape control tab, the first entry in
     * tabLayouts.
     */
    public static final int DEFAULT_TAB = 0;
    /**
     * Within this class only restoreSliderValues writes currentTab, and onReady reads it to pick
     * the tab that starts selected.
     */
    public int currentTab = DEFAULT_TAB;
    /**
     * The array getValue returns is indexed by tab number. The order of that array therefore
     * defines the tab numbers, and onReady gives each click listener its array position.
     */
    public final Lazy<FrameLayout[]> tabLayouts = LazyKt.lazy(() -> new FrameLayout[]{
            ((ItemUiMenuBinding) getBinding()).flControlLandscape,
            ((ItemUiMenuBinding) getBinding()).flControlPortrait,
            ((ItemUiMenuBinding) getBinding()).flTarget});

    /**
     * Inflates item_ui_menu without a parent and looks up each required child in turn, binding the
     * included layouts through their own binding classes. An ItemUiMenuBinding is returned only
     * when every lookup succeeds.
     */
    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.item_ui_menu, null, false);
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // nested ifs fall through to the throw below and the message names that exact view.
        int id = R.id.flControlLandscape;
        FrameLayout flControlLandscape = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
        if (flControlLandscape != null) {
            id = R.id.flControlPortrait;
            FrameLayout flControlPortrait = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
            if (flControlPortrait != null) {
                id = R.id.flTarget;
                FrameLayout flTarget = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                if (flTarget != null) {
                    id = R.id.inClick;
                    View inClick = ViewBindings.findChildViewById(inflate, id);
                    if (inClick != null) {
                        // inClick, inControlLandscape, inControlPortrait, inSwipe and inToolbar
                        // are includes: their roots are found here and wrapped by their own
                        // binding classes, and the activity reaches their children through those
                        // objects.
                        TargetImageBinding bindTarget = TargetImageBinding.bindTarget(inClick);
                        id = R.id.inControlLandscape;
                        View inControlLandscapeView = ViewBindings.findChildViewById(inflate, id);
                        if (inControlLandscapeView != null) {
                            FloatMultiBinding inControlLandscape = FloatMultiBinding.bind(inControlLandscapeView);
                            id = R.id.inControlPortrait;
                            View inControlPortraitView = ViewBindings.findChildViewById(inflate, id);
                            if (inControlPortraitView != null) {
                                IncludeControlPortraitBinding includeControlPortraitBinding = IncludeControlPortraitBinding.bind(inControlPortraitView);
                                id = R.id.inSwipe;
                                View inSwipeView = ViewBindings.findChildViewById(inflate, id);
                                if (inSwipeView != null) {
                                    ToolbarBinding swipeLayout = ToolbarBinding.bindSwipeLayout(inSwipeView);
                                    id = R.id.inToolbar;
                                    View inToolbarView = ViewBindings.findChildViewById(inflate, id);
                                    if (inToolbarView != null) {
                                        ToolbarBinding toolbarBinding = ToolbarBinding.bindToolbar(inToolbarView);
                                        id = R.id.sbSize;
                                        SeekBar sbSize = (SeekBar) ViewBindings.findChildViewById(inflate, id);
                                        if (sbSize != null) {
                                            id = R.id.sbTransparency;
                                            SeekBar sbTransparency = (SeekBar) ViewBindings.findChildViewById(inflate, id);
                                            if (sbTransparency != null) {
                                                id = R.id.sbTransparencyNumber;
                                                SeekBar sbTransparencyNumber = (SeekBar) ViewBindings.findChildViewById(inflate, id);
                                                if (sbTransparencyNumber != null) {
                                                    id = R.id.scaleControlLandscape;
                                                    FrameLayout scaleControlLandscape = (FrameLayout) ViewBindings.findChildViewById(inflate, id);
                                                    if (scaleControlLandscape != null) {
                                                        id = R.id.scaleControlPortrait;
                                                        LinearLayout scaleControlPortrait = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                                                        if (scaleControlPortrait != null) {
                                                            id = R.id.scaleTarget;
                                                            LinearLayout scaleTarget = (LinearLayout) ViewBindings.findChildViewById(inflate, id);
                                                            if (scaleTarget != null) {
                                                                id = R.id.tvTransparencyNumber;
                                                                TextView tvTransparencyNumber = (TextView) ViewBindings.findChildViewById(inflate, id);
                                                                if (tvTransparencyNumber != null) {
                                                                    // The root is cast to LinearLayout, so
                                                                    // item_ui_menu's root must be one.
                                                                    return new ItemUiMenuBinding((LinearLayout) inflate, flControlLandscape, flControlPortrait, flTarget, bindTarget, inControlLandscape, includeControlPortraitBinding, swipeLayout, toolbarBinding, sbSize, sbTransparency, sbTransparencyNumber, scaleControlLandscape, scaleControlPortrait, tvTransparencyNumber);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Moves the shared seek bars to the values stored for the given tab, using keys and defaults
     * specific to that tab, and records the tab as current.
     */
    public final void restoreSliderValues(int tab) {
        // currentTab is set before the range check below, so a tab outside 0 to 2 is still
        // recorded while no slider moves.
        this.currentTab = tab;
        // Tab 0 reads the keys ending in H, with default 60 for size and 100 for alpha; tab 1
        // reads the same keys without the H, with defaults 80 and 100.
        if (tab == 0) {
            ((ItemUiMenuBinding) getBinding()).sbSize.setProgress(PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgressH", 60));
            ((ItemUiMenuBinding) getBinding()).sbTransparency.setProgress(PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuAlphaProgressH", 100));
        } else if (tab == 1) {
            ((ItemUiMenuBinding) getBinding()).sbSize.setProgress(PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgress", 80));
            ((ItemUiMenuBinding) getBinding()).sbTransparency.setProgress(PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuAlphaProgress", 100));
        } else {
            // Tab 2 uses the target keys with a size default of 50. It is the only tab that also
            // restores the number-alpha seek bar, which updateTabSelection shows only for this
            // tab.
            if (tab != 2) {
                return;
            }
            ((ItemUiMenuBinding) getBinding()).sbSize.setProgress(PreferenceHelper.getInstance().prefs.getInt("pFloatTargetSizeProgress", 50));
            ((ItemUiMenuBinding) getBinding()).sbTransparency.setProgress(PreferenceHelper.getInstance().prefs.getInt("pFloatTargetAlphaProgress", 100));
            ((ItemUiMenuBinding) getBinding()).sbTransparencyNumber.setProgress(PreferenceHelper.getInstance().prefs.getInt("pFloatTargetNumberAlphaProgress", 100));
        }
    }

    /**
     * Restyles one tab as selected or not selected, and applies the stored settings to that tab's
     * preview when it is selected. Nothing here clears the other tabs, so switching tabs takes one
     * call with false for the old tab and one with true for the new tab.
     */
    public final void updateTabSelection(int tab, boolean selected) {
        // tab indexes tabLayouts directly, so a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException before anything else changes.
        this.tabLayouts.getValue()[tab].setBackgroundResource(selected ? R.drawable.bg_app_selected : R.drawable.bg_app_no_selected);
        TextView tvTransparencyNumber = ((ItemUiMenuBinding) getBinding()).tvTransparencyNumber;
        // The number-alpha label and seek bar are shown only while tab 2 is selected. A deselect
        // call for any tab hides them, so selecting tab 2 and then deselecting tab 0 would leave
        // them hidden; deselect the old tab first.
        ViewKt.setVisible(tvTransparencyNumber, tab == 2 && selected);
        SeekBar sbTransparencyNumber = ((ItemUiMenuBinding) getBinding()).sbTransparencyNumber;
        ViewKt.setVisible(sbTransparencyNumber, tab == 2 && selected);
        // Deselecting stops here: only the background and the number-alpha visibility change.
        if (selected) {
            // Tab 0 takes the panel's alpha and scale from AnalyticsManager and applies the same
            // scale to X and Y, so the preview keeps its proportions.
            if (tab == 0) {
                ((ItemUiMenuBinding) getBinding()).inControlLandscape.panel.setAlpha(AnalyticsManager.landscapeAlpha());
                View scaleControlLandscape = ((ItemUiMenuBinding) getBinding()).scaleControlLandscape;
                scaleControlLandscape.setScaleX(AnalyticsManager.landscapeScale());
                scaleControlLandscape.setScaleY(AnalyticsManager.landscapeScale());
            } else if (tab == 1) {
                ((ItemUiMenuBinding) getBinding()).inControlPortrait.panel.setAlpha(AnalyticsManager.portraitAlpha());
                // As with tab 0, the portrait preview gets a single scale value on both axes.
                View scaleControlPortrait = ((ItemUiMenuBinding) getBinding()).scaleControlPortrait;
                scaleControlPortrait.setScaleX(AnalyticsManager.portraitScale());
                scaleControlPortrait.setScaleY(AnalyticsManager.portraitScale());
            } else {
                // Tabs past 2 leave the preview untouched.
                if (tab != 2) {
                    return;
                }
                // 30 is added to the stored target size (default 10) before conversion, so the
                // default becomes 40.
                float targetSize = 30 + PreferenceHelper.getInstance().prefs.getFloat("pFloatTargetSize", 10.0f);
                // Without display metrics the raw size is used as the multiplier
                float density = targetSize;
                Resources resources = getResources();
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        density = displayMetrics.density;
                    }
                }
                // Adding 0.5 before the int cast rounds to the nearest pixel. A size of 40 at
                // density 2.75 gives 110.0 + 0.5, which truncates to 110; at density 2.0 it gives
                // 80.
                int sizePx = (int) ((targetSize * density) + 0.5f);
                // The click target and both swipe end points all get the same square size sizePx,
                // so the three previews match.
                GASkinImageView imageView = (GASkinImageView) ((ItemUiMenuBinding) getBinding()).inClick.targetView;
                GASkinImageView imageView2 = (GASkinImageView) ((TargetItemBinding) ((ItemUiMenuBinding) getBinding()).inSwipe.swipeStartHolder).targetImage;
                GASkinImageView imageView3 = (GASkinImageView) ((TargetItemBinding) ((ItemUiMenuBinding) getBinding()).inSwipe.swipeEndHolder).targetImage;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = sizePx;
                layoutParams.height = sizePx;
                imageView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams2 = ((RelativeLayout) ((ItemUiMenuBinding) getBinding()).inSwipe.leftIcon).getLayoutParams();
                Resources resources2 = getResources();
                // density2 falls back to 12.0 when no display metrics are available.
                float density2 = 12.0f;
                if (resources2 != null) {
                    DisplayMetrics displayMetrics2 = resources2.getDisplayMetrics();
                    if (displayMetrics2 != null) {
                        density2 = displayMetrics2.density;
                    }
                }
                // The swipe leftIcon gets only a height: sizePx minus 12 dp rounded to pixels. At
                // density 2.0, a sizePx of 80 loses 24, which gives 56.
                layoutParams2.height = sizePx - ((int) ((density2 * 12.0f) + 0.5f));
                ((RelativeLayout) ((ItemUiMenuBinding) getBinding()).inSwipe.leftIcon).setLayoutParams(layoutParams2);
                ViewGroup.LayoutParams layoutParams3 = imageView2.getLayoutParams();
                layoutParams3.width = sizePx;
                layoutParams3.height = sizePx;
                imageView2.setLayoutParams(layoutParams3);
                ViewGroup.LayoutParams layoutParams4 = imageView3.getLayoutParams();
                layoutParams4.width = sizePx;
                layoutParams4.height = sizePx;
                imageView3.setLayoutParams(layoutParams4);
                // The text size is the stored value (default 5) plus 18, so by default both swipe
                // number labels receive 23 through applyTextSize.
                int textSize = PreferenceHelper.getInstance().prefs.getInt("pFloatTargetTextSize", 5);
                ((StrokeTextView) ((TargetItemBinding) ((ItemUiMenuBinding) getBinding()).inSwipe.swipeStartHolder).numberText).applyTextSize(textSize + 18);
                StrokeTextView strokeTextView = (StrokeTextView) ((TargetItemBinding) ((ItemUiMenuBinding) getBinding()).inSwipe.swipeEndHolder).numberText;
                // The four statements that follow take alphas from
                // AnalyticsManager.progressToAlpha over a 0.2 to 1.0 range, each progress read
                // with a default of 100. The click progress view and the swipe title use the
                // target alpha progress; both swipe numbers use the separate number-alpha
                // progress.
                strokeTextView.applyTextSize(textSize + 18);
                ((FrameLayout) ((ItemUiMenuBinding) getBinding()).inClick.progressView).setAlpha(AnalyticsManager.progressToAlpha(0.2f, 1.0f, PreferenceHelper.getInstance().prefs.getInt("pFloatTargetAlphaProgress", 100)));
                ((RelativeLayout) ((ItemUiMenuBinding) getBinding()).inSwipe.titleView).setAlpha(AnalyticsManager.progressToAlpha(0.2f, 1.0f, PreferenceHelper.getInstance().prefs.getInt("pFloatTargetAlphaProgress", 100)));
                ((StrokeTextView) ((TargetItemBinding) ((ItemUiMenuBinding) getBinding()).inSwipe.swipeStartHolder).numberText).setAlpha(AnalyticsManager.progressToAlpha(0.2f, 1.0f, PreferenceHelper.getInstance().prefs.getInt("pFloatTargetNumberAlphaProgress", 100)));
                ((StrokeTextView) ((TargetItemBinding) ((ItemUiMenuBinding) getBinding()).inSwipe.swipeEndHolder).numberText).setAlpha(AnalyticsManager.progressToAlpha(0.2f, 1.0f, PreferenceHelper.getInstance().prefs.getInt("pFloatTargetNumberAlphaProgress", 100)));
            }
        }
    }

    /**
     * Sets the toolbar title text and size and gives the toolbar's swipeStartHolder image an
     * ActionClickListener built with this activity and mode 8. It then restores and selects
     * currentTab, and only after that attaches the tab and seek bar listeners.
     */
    @Override
    public final void onReady() {
        ((TextView) ((ItemUiMenuBinding) getBinding()).inToolbar.titleView).setText(getString(R.string.text_ui_size));
        ((TextView) ((ItemUiMenuBinding) getBinding()).inToolbar.titleView).setTextSize(18.0f);
        ImageView swipeStartHolder = (ImageView) ((ItemUiMenuBinding) getBinding()).inToolbar.swipeStartHolder;
        swipeStartHolder.setOnClickListener(new ActionClickListener(this, 8));
        // The seek bars are set before their listeners are attached at the end of this method, so
        // these setProgress calls reach no listener and write nothing back.
        restoreSliderValues(this.currentTab);
        // Only currentTab goes through updateTabSelection here; the other two tabs are not
        // restyled.
        updateTabSelection(this.currentTab, true);
        int index = 0;
        // Each tab listener receives the position of its layout in tabLayouts, counted by index as
        // the loop walks the array in order.
        for (FrameLayout frameLayout : this.tabLayouts.getValue()) {
            frameLayout.setOnClickListener(new Personalization2TabClickListener(this, index));
            // After the loop, each of the three seek bars gets its own listener class, each built
            // with this activity.
            index++;
        }
        ((ItemUiMenuBinding) getBinding()).sbSize.setOnSeekBarChangeListener(new FloatSizeSeekBarListener(this));
        ((ItemUiMenuBinding) getBinding()).sbTransparency.setOnSeekBarChangeListener(new FloatAlphaSeekBarListener(this));
        ((ItemUiMenuBinding) getBinding()).sbTransparencyNumber.setOnSeekBarChangeListener(new TargetNumberAlphaSeekBarListener(this));
    }
}
