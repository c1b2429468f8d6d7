/*
 * Lets the user preview and tune the size and transparency of a floating panel with two seek bars,
 * saving each as a 0..100 progress in preferences. initViews first restores both bars through
 * loadPreferences and then attaches the listeners, so restoring does not fire them. Resizing needs
 * the panel's unscaled width and height, so ScaleLayoutListener waits for the first layout,
 * records them and applies the saved size once. After that, SizeSeekBarListener and
 * AlphaSeekBarListener apply every change at once.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindFragment;
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.binding2.FloatConfigBinding;
import app.binding2.FloatMultiBinding;

public final class FloatConfigFragment extends BaseViewBindFragment<FloatConfigBinding> {
    /**
     * Unscaled panel size in pixels, set by ScaleLayoutListener on first layout; both are 0 until
     * then, so applyScale must not run before it.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Scales the panel by 1.0 to 1.4 from progress clamped to 0..100 and saves the progress. For
     * example, the default 60 gives 1 + 0.6 * 0.4 = 1.24.
     */
    public static final void applyScale(FloatConfigFragment floatConfigFragment, int progress) {
        float safeProgress = Math.max(0, Math.min(progress, 100)) / 100.0f;
        float scale = 1.0f + safeProgress * 0.39999998f;

        View target = floatConfigFragment.getBinding().inFloatStatus.panel;
        target.setScaleX(scale);
        target.setScaleY(scale);

        // Width and height come from the stored unscaled size rather than the current params, so
        // repeated calls set an absolute size instead of compounding the scale.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.width = (int) (scale * floatConfigFragment.viewWidth);
        params.height = (int) (scale * floatConfigFragment.viewHeight);
        target.setLayoutParams(params);
        // Saves the unclamped progress, which both loadPreferences and ScaleLayoutListener read
        // with a default of 60.
        PreferenceHelper.getInstance().putInt(progress, "pFloatConfigMenuSizeProgressH");
    }

    // Binds the layout's views, failing on the first missing id.
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated without a parent. Before each lookup, id is set to the view about to be
        // searched, so the exception below names the first missing view.
        View view = getLayoutInflater().inflate(R.layout.item_ui_size_horizontal, null, false);
        int id = R.id.inFloatStatus;
        View floatStatusView = ViewBindings.findChildViewById(view, id);
        if (floatStatusView != null) {
            FloatMultiBinding inFloatStatus = FloatMultiBinding.bind(floatStatusView);
            id = R.id.sbSize;
            SeekBar sbSize = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (sbSize != null) {
                id = R.id.sbTransparency;
                SeekBar sbTransparency = (SeekBar) ViewBindings.findChildViewById(view, id);
                if (sbTransparency != null) {
                    return new FloatConfigBinding((LinearLayout) view, inFloatStatus, sbSize, sbTransparency);
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's resource id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initViews() {
        // Runs before any seek bar listener is attached, so the setProgress calls inside it
        // trigger nothing, and alpha has to be applied by hand there.
        loadPreferences();

        // Deferred to the first global layout, because the panel's width and height are 0 until it
        // has been measured.
        getBinding().inFloatStatus.panel.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScaleLayoutListener(this)
        );

        getBinding().sbSize.setOnSeekBarChangeListener(
                new SizeSeekBarListener(this)
        );

        getBinding().sbTransparency.setOnSeekBarChangeListener(
                new AlphaSeekBarListener(this)
        );
    }

    /**
     * Restores size progress with a default of 60 and transparency with a default of 100. Only
     * alpha is applied here; size waits for ScaleLayoutListener, which knows the measured
     * dimensions.
     */
    public final void loadPreferences() {
        SeekBar seekBarSize = getBinding().sbSize;
        int savedProgress = PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuSizeProgressH", 60);
        seekBarSize.setProgress(savedProgress);

        SeekBar seekBarAlpha = getBinding().sbTransparency;
        int savedProgressAlpha = PreferenceHelper.getInstance().prefs.getInt("pFloatConfigMenuAlphaProgressH", 100);
        seekBarAlpha.setProgress(savedProgressAlpha);

        View alphaView = getBinding().inFloatStatus.panel;
        float baseAlpha = 0.2f;
        // Uses the same 0.2..1.0 mapping as AlphaSeekBarListener, so the default 100 gives an
        // alpha of 1.0.
        float alpha = baseAlpha + Math.max(0, Math.min(savedProgressAlpha, 100)) / 100.0f * (1.0f - baseAlpha);
        alphaView.setAlpha(alpha);
    }
}
