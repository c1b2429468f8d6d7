package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of float_record_control_portrait, the portrait panel of the record mode. Built by
 * PortraitControlInflater, which looks up every view; the root FrameLayout is also contentFrame.
 */
public final class FloatRecordPortraitBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout dashboard;
    public final FrameLayout contentFrame;
    public final ImageView ivBackHome;
    public final ImageView ivCloseOkAuto;
    public final ImageView ivCollapsed;
    public final ImageView ivExpand;
    public final ImageView ivLaunchSolution;
    public final ImageView ivRecord;
    public final ImageView ivSaveConfig;
    public final ImageView ivSetting;
    public final ImageView ivShowHidden;
    public final View vLine;

    public FloatRecordPortraitBinding(FrameLayout root, LinearLayout dashboard, FrameLayout contentFrame,
            ImageView ivBackHome, ImageView ivCloseOkAuto, ImageView ivCollapsed, ImageView ivExpand,
            ImageView ivLaunchSolution, ImageView ivRecord, ImageView ivSaveConfig, ImageView ivSetting,
            ImageView ivShowHidden, View vLine) {
        this.root = root;
        this.dashboard = dashboard;
        this.contentFrame = contentFrame;
        this.ivBackHome = ivBackHome;
        this.ivCloseOkAuto = ivCloseOkAuto;
        this.ivCollapsed = ivCollapsed;
        this.ivExpand = ivExpand;
        this.ivLaunchSolution = ivLaunchSolution;
        this.ivRecord = ivRecord;
        this.ivSaveConfig = ivSaveConfig;
        this.ivSetting = ivSetting;
        this.ivShowHidden = ivShowHidden;
        this.vLine = vLine;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
