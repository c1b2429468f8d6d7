package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_app_personalization: the toolbar (inToolbar) and, for each of the seven home
 * modes, its row, check box and demo image.
 */
public final class AppPersonalizationBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding toolbar;
   public final CheckBox cbSingleTargetMode;
   public final ImageView ivSingleTargetModeDemo;
   public final LinearLayout lineSingleLayout;
   public final CheckBox cbMultiTargetMode;
   public final ImageView ivMultiTargetModeDemo;
   public final LinearLayout lineMultiLayout;
   public final CheckBox cbRecordingMode;
   public final ImageView ivRecordingModeDemo;
   public final LinearLayout lineRecordingLayout;
   public final CheckBox cbFourCornersMode;
   public final ImageView ivFourCornersModeDemo;
   public final LinearLayout lineFourCornersLayout;
   public final CheckBox cbAdvancedFeatures;
   public final ImageView ivAdvancedFeaturesDemo;
   public final LinearLayout lineAdvancedFeaturesLayout;
   public final CheckBox cbConfigShortcuts;
   public final ImageView ivConfigShortcutsDemo;
   public final LinearLayout lineConfigShortcutsLayout;
   public final CheckBox cbSyncModeMode;
   public final ImageView ivSyncModeDemo;
   public final LinearLayout lineSyncModeLayout;

   private AppPersonalizationBinding(View view) {
      this.root = (LinearLayout) view;
      this.toolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.cbSingleTargetMode = BindingViews.need(view, R.id.cbSingleTargetMode);
      this.ivSingleTargetModeDemo = BindingViews.need(view, R.id.ivSingleTargetModeDemo);
      this.lineSingleLayout = BindingViews.need(view, R.id.lineSingleLayout);
      this.cbMultiTargetMode = BindingViews.need(view, R.id.cbMultiTargetMode);
      this.ivMultiTargetModeDemo = BindingViews.need(view, R.id.ivMultiTargetModeDemo);
      this.lineMultiLayout = BindingViews.need(view, R.id.lineMultiLayout);
      this.cbRecordingMode = BindingViews.need(view, R.id.cbRecordingMode);
      this.ivRecordingModeDemo = BindingViews.need(view, R.id.ivRecordingModeDemo);
      this.lineRecordingLayout = BindingViews.need(view, R.id.lineRecordingLayout);
      this.cbFourCornersMode = BindingViews.need(view, R.id.cbFourCornersMode);
      this.ivFourCornersModeDemo = BindingViews.need(view, R.id.ivFourCornersModeDemo);
      this.lineFourCornersLayout = BindingViews.need(view, R.id.lineFourCornersLayout);
      this.cbAdvancedFeatures = BindingViews.need(view, R.id.cbAdvancedFeatures);
      this.ivAdvancedFeaturesDemo = BindingViews.need(view, R.id.ivAdvancedFeaturesDemo);
      this.lineAdvancedFeaturesLayout = BindingViews.need(view, R.id.lineAdvancedFeaturesLayout);
      this.cbConfigShortcuts = BindingViews.need(view, R.id.cbConfigShortcuts);
      this.ivConfigShortcutsDemo = BindingViews.need(view, R.id.ivConfigShortcutsDemo);
      this.lineConfigShortcutsLayout = BindingViews.need(view, R.id.lineConfigShortcutsLayout);
      this.cbSyncModeMode = BindingViews.need(view, R.id.cbSyncModeMode);
      this.ivSyncModeDemo = BindingViews.need(view, R.id.ivSyncModeDemo);
      this.lineSyncModeLayout = BindingViews.need(view, R.id.lineSyncModeLayout);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static AppPersonalizationBinding inflate(LayoutInflater inflater) {
      return new AppPersonalizationBinding(inflater.inflate(R.layout.activity_app_personalization, null, false));
   }
}
