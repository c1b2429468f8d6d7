/*
 * Lazily builds portrait views for an ActionRunner. Kind 0 yields a FloatRecordPortraitBinding for
 * the recording control panel, and any other kind yields a FloatMiniPanelBinding. Both inflate
 * through a context created from the runner's service with RunnerBase.themedConfiguration. Kind 0
 * checks each required child in a fixed order and throws a NullPointerException naming the first
 * missing id. The mini panel path leaves that checking to FloatMiniPanelBinding.inflate. Callers
 * must cast the result to the type that matches the kind.
 */
package com.ga.speed.automatictap.autoclicker.clicker.gla.runner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding2.FloatMiniPanelBinding;
import binding.FloatRecordPortraitBinding;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.service.CoreService;
import app.helper.AppHelper;
import kotlin.jvm.functions.Function0;

public final class PortraitControlInflater implements Function0 {
    public final int kind;
    public final ActionRunner runner;

    public PortraitControlInflater(ActionRunner recordRunner, int kind) {
        this.kind = kind;
        this.runner = recordRunner;
    }

    @Override
    public final Object invoke() {
        ActionRunner recordRunner = this.runner;
        switch (this.kind) {
            case 0: {
                CoreService service = recordRunner.service;
                // Inflating with a null parent and attachToRoot false returns the root view
                // unattached, to be placed by whoever receives the binding.
                View inflate = LayoutInflater.from(service.createConfigurationContext(RunnerBase.themedConfiguration(service))).inflate(R.layout.float_record_control_portrait, null, false);
                // i2 tracks the id being looked up, so on failure it names the first absent view.
                // For example, if ivExpand is missing, dashboard through ivCollapsed were all
                // found and the message names ivExpand.
                int i2 = R.id.dashboard;
                LinearLayout linearLayout = (LinearLayout) AppHelper.findChildViewById(inflate, i2);
                if (linearLayout != null) {
                    // The cast happens only once dashboard exists. A layout root that is not a
                    // FrameLayout throws ClassCastException here.
                    FrameLayout frameLayout = (FrameLayout) inflate;
                    i2 = R.id.ivBackHome;
                    ImageView imageView = (ImageView) AppHelper.findChildViewById(inflate, i2);
                    if (imageView != null) {
                        i2 = R.id.ivCloseOkAuto;
                        ImageView imageView2 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                        if (imageView2 != null) {
                            i2 = R.id.ivCollapsed;
                            ImageView imageView3 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                            if (imageView3 != null) {
                                i2 = R.id.ivExpand;
                                ImageView imageView4 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                if (imageView4 != null) {
                                    i2 = R.id.ivLaunchSolution;
                                    ImageView imageView5 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                    if (imageView5 != null) {
                                        i2 = R.id.ivRecord;
                                        ImageView imageView6 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                        if (imageView6 != null) {
                                            i2 = R.id.ivSaveConfig;
                                            ImageView imageView7 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                            if (imageView7 != null) {
                                                i2 = R.id.ivSetting;
                                                ImageView imageView8 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                                if (imageView8 != null) {
                                                    i2 = R.id.ivShowHidden;
                                                    ImageView imageView9 = (ImageView) AppHelper.findChildViewById(inflate, i2);
                                                    if (imageView9 != null) {
                                                        i2 = R.id.vLine;
                                                        View childViewById = AppHelper.findChildViewById(inflate, i2);
                                                        if (childViewById != null) {
                                                            // The arguments are positional and nine of them are
                                                            // ImageViews, so reordering them still compiles but
                                                            // binds the wrong icons. The root appears twice to
                                                            // fill both frame parameters.
                                                            return new FloatRecordPortraitBinding(frameLayout, linearLayout, frameLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, childViewById);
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
                // This is reached only by falling out of the nested checks, never after a
                // successful return.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                CoreService coreService = recordRunner.service;
                // Uses the same themed configuration as kind 0, so the mini panel and the full
                // panel are inflated under the same theme.
                LayoutInflater from = LayoutInflater.from(coreService.createConfigurationContext(RunnerBase.themedConfiguration(coreService)));
                return FloatMiniPanelBinding.inflate(from);
            }
        }
    }
}
