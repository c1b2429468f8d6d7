package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of float_record_control_landscape, the landscape panel of the record mode. Built by
 * LandscapeControlInflater, which looks up every view; the root FrameLayout is also contentFrame.
 */
public final class FloatRecordLandscapeBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout dashboard;
    public final FrameLayout contentFrame;
    public final ImageView ivHBackHome;
    public final ImageView ivHCloseOkAuto;
    public final ImageView ivHCollapse;
    public final ImageView ivHLaunchSolution;
    public final ImageView ivHPause;
    public final ImageView ivHSaveConfig;
    public final ImageView ivHSetting;
    public final ImageView ivHShowHidden;
    public final ImageView ivRecord;
    public final LinearLayout llControl;
    public final LinearLayout llStatus;
    public final TextView loopTime;
    public final TextView repeatCount;
    public final TextView stepProgress;
    public final View view000;

    public FloatRecordLandscapeBinding(FrameLayout root, LinearLayout dashboard, FrameLayout contentFrame,
            ImageView ivHBackHome, ImageView ivHCloseOkAuto, ImageView ivHCollapse, ImageView ivHLaunchSolution,
            ImageView ivHPause, ImageView ivHSaveConfig, ImageView ivHSetting, ImageView ivHShowHidden,
            ImageView ivRecord, LinearLayout llControl, LinearLayout llStatus, TextView loopTime,
            TextView repeatCount, TextView stepProgress, View view000) {
        this.root = root;
        this.dashboard = dashboard;
        this.contentFrame = contentFrame;
        this.ivHBackHome = ivHBackHome;
        this.ivHCloseOkAuto = ivHCloseOkAuto;
        this.ivHCollapse = ivHCollapse;
        this.ivHLaunchSolution = ivHLaunchSolution;
        this.ivHPause = ivHPause;
        this.ivHSaveConfig = ivHSaveConfig;
        this.ivHSetting = ivHSetting;
        this.ivHShowHidden = ivHShowHidden;
        this.ivRecord = ivRecord;
        this.llControl = llControl;
        this.llStatus = llStatus;
        this.loopTime = loopTime;
        this.repeatCount = repeatCount;
        this.stepProgress = stepProgress;
        this.view000 = view000;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
