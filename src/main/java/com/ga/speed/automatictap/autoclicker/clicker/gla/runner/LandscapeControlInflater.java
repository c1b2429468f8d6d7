/*
 * Lazily produces either the landscape recording-panel binding (kind 0) or a TimerTickRunnable
 * (any other kind) for an ActionRunner. Kind 0 inflates the landscape control layout through a
 * context built with RunnerBase.themedConfiguration. It then looks up each required child view in
 * a fixed order and wraps them all in a FloatRecordLandscapeBinding. If any lookup returns null,
 * control falls out of the nested checks to a NullPointerException that names the first missing
 * resource. The caller must cast the returned Object to the type that matches the kind it passed.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.FloatRecordLandscapeBinding;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService;
import app.helper.AppHelper;
import kotlin.jvm.functions.Function0;

public final class LandscapeControlInflater implements Function0 {
    /**
     * A value of 0 selects binding inflation. Any other value, including negatives, yields a
     * TimerTickRunnable instead.
     */
    public final int kind;
    public final ActionRunner runner;

    public LandscapeControlInflater(ActionRunner recordRunner, int kind) {
        this.kind = kind;
        this.runner = recordRunner;
    }

    @Override
    public final Object invoke() {
        ActionRunner recordRunner = this.runner;
        switch (this.kind) {
            case 0: {
                CoreService service = recordRunner.service;
                // Inflating with a null parent and attachToRoot false returns the layout's root
                // view unattached. The configuration context is a new Context, so the themed
                // configuration does not change the service's own resources.
                View inflate = LayoutInflater.from(service.createConfigurationContext(RunnerBase.themedConfiguration(service))).inflate(R.layout.float_record_control_landscape, null, false);
                // i2 is reassigned before each lookup, so when a lookup fails it still holds the
                // id that was missing, and the error message uses it. For example, if ivHPause is
                // absent, every earlier lookup succeeded, i2 equals R.id.ivHPause, and the message
                // names that resource.
                int i2 = R.id.dashboard;
                LinearLayout linearLayout = (LinearLayout) AppHelper.findChildViewById(inflate, i2);
                if (linearLayout != null) {
                    // The root is cast only after dashboard has been found. If the layout's root
                    // is not a FrameLayout, the cast throws ClassCastException.
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    i2 = R.id.ivHBackHome;
                    ImageView imageView = (ImageView) AppHelper.findChildViewById(inflate, i2);
                    if (imageView != null) {
                        i2 = R.id.ivHCloseOkAuto;
                        ImageView imageView2 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                        if (imageView2 != null) {
                            i2 = R.id.iv_h_collapse;
                            ImageView imageView3 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                            if (imageView3 != null) {
                                i2 = R.id.iv_h_launch_solution;
                                ImageView imageView4 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                if (imageView4 != null) {
                                    i2 = R.id.ivHPause;
                                    ImageView imageView5 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                    if (imageView5 != null) {
                                        i2 = R.id.ivHSaveConfig;
                                        ImageView imageView6 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                        if (imageView6 != null) {
                                            i2 = R.id.ivHSetting;
                                            ImageView imageView7 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                            if (imageView7 != null) {
                                                i2 = R.id.ivHShowHidden;
                                                ImageView imageView8 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                                if (imageView8 != null) {
                                                    i2 = R.id.ivRecord;
                                                    ImageView imageView9 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                                    if (imageView9 != null) {
                                                        i2 = R.id.llControl;
                                                        LinearLayout linearLayout2 = (LinearLayout) AppHelper.findChildViewById(inflate, i2);
                                                        if (linearLayout2 != null) {
                                                            i2 = R.id.llStatus;
                                                            LinearLayout linearLayout3 = (LinearLayout) AppHelper.findChildViewById(inflate, i2);
                                                            if (linearLayout3 != null) {
                                                                i2 = R.id.loop_time;
                                                                TextView textView = (TextView) AppHelper.findChildViewById(inflate, i2);
                                                                if (textView != null) {
                                                                    i2 = R.id.repeat_count;
                                                                    TextView textView2 = (TextView) AppHelper.findChildViewById(inflate, i2);
                                                                    if (textView2 != null) {
                                                                        i2 = R.id.step_progress;
                                                                        TextView textView3 = (TextView) AppHelper.findChildViewById(inflate, i2);
                                                                        if (textView3 != null) {
                                                                            i2 = R.id.view000;
                                                                            View childViewById = AppHelper.findChildViewById(inflate, i2);
                                                                            if (childViewById != null) {
                                                                                // The arguments are positional and many share the
                                                                                // ImageView type, so swapping two of them still
                                                                                // compiles but binds the wrong icon. The root
                                                                                // FrameLayout is passed twice, filling both frame
                                                                                // positions.
                                                                                return new FloatRecordLandscapeBinding(frameLayout, linearLayout, frameLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, linearLayout2, linearLayout3, textView, textView2, textView3, childViewById);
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
                }
                // i2 holds the id of the first view that could not be found
                String resourceName = inflate.getResources().getResourceName(i2);
                // This is reached only when some lookup returned null. getResourceName itself
                // throws Resources.NotFoundException if the id has no resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                // Other kinds return a TimerTickRunnable bound to the same runner with its kind
                // fixed at 0, not a binding, so a caller expecting a binding must pass 0.
                return new TimerTickRunnable(recordRunner, 0);
        }
    }
}
