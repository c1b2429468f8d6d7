package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView;

/**
 * View binding of in_advanced_features_layout: the three VIP switches (sync target, plus target,
 * minimized float menu), their demo tips and the app manager row, inside the foldable lineVipFun.
 */
public final class VipFunBinding implements ViewBinding {
   public final LinearLayout root;
   public final LinearLayout lineVipFun;
   public final SwitchImageView ivSyncModeEnabled;
   public final SwitchImageView ivPlusModeEnabled;
   public final SwitchImageView ivMinFloatMenuEnabled;
   public final ImageView ivSyncDemoTips;
   public final ImageView ivPlusDemoTips;
   public final ImageView ivMinMenuDemoTips;
   public final LinearLayout lineAppManage;

   public VipFunBinding(LinearLayout root, LinearLayout lineVipFun, SwitchImageView ivSyncModeEnabled, SwitchImageView ivPlusModeEnabled, SwitchImageView ivMinFloatMenuEnabled, ImageView ivSyncDemoTips, ImageView ivPlusDemoTips, ImageView ivMinMenuDemoTips, LinearLayout lineAppManage) {
      this.root = root;
      this.lineVipFun = lineVipFun;
      this.ivSyncModeEnabled = ivSyncModeEnabled;
      this.ivPlusModeEnabled = ivPlusModeEnabled;
      this.ivMinFloatMenuEnabled = ivMinFloatMenuEnabled;
      this.ivSyncDemoTips = ivSyncDemoTips;
      this.ivPlusDemoTips = ivPlusDemoTips;
      this.ivMinMenuDemoTips = ivMinMenuDemoTips;
      this.lineAppManage = lineAppManage;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static VipFunBinding bind(View rootView) {
      return new VipFunBinding((LinearLayout) rootView,
            require(rootView, R.id.lineVipFun),
            require(rootView, R.id.ivSyncModeEnabled),
            require(rootView, R.id.ivPlusModeEnabled),
            require(rootView, R.id.ivMinFloatMenuEnabled),
            require(rootView, R.id.ivSyncDemoTips),
            require(rootView, R.id.ivPlusDemoTips),
            require(rootView, R.id.ivMinMenuDemoTips),
            require(rootView, R.id.lineAppManage));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
