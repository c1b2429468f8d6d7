package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView;

/**
 * Binding of activity_accessibility_agreements (AccessibilityAgreementsActivity builds it).
 */
public final class ActivityAccessibilityAgreementsBinding implements ViewBinding {
   public final LinearLayout root;
   public final SwitchImageView ivOpen;
   public final TextView tvAllow;
   public final TextView tvCancel;
   public final TextView tvHowDesc;
   public final TextView tvnNeedPermission;

   public ActivityAccessibilityAgreementsBinding(LinearLayout root, SwitchImageView ivOpen, TextView tvAllow, TextView tvCancel, TextView tvHowDesc, TextView tvnNeedPermission) {
      this.root = root;
      this.ivOpen = ivOpen;
      this.tvAllow = tvAllow;
      this.tvCancel = tvCancel;
      this.tvHowDesc = tvHowDesc;
      this.tvnNeedPermission = tvnNeedPermission;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
