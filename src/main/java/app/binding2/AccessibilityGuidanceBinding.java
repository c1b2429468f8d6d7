package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_accessibility_guidance (AccessibilityGuidanceActivity builds it). tvAppName
 * is required by the activity but not kept here.
 */
public final class AccessibilityGuidanceBinding implements ViewBinding {
   public final RelativeLayout root;
   public final CheckBox cbNoDisplayed;
   public final ImageView ivAppLogo;
   public final ImageView ivCloseTip;
   public final ImageView ivGifSwitch;
   public final LinearLayout lineAccShowTip;
   public final RelativeLayout rlAllLayout;

   public AccessibilityGuidanceBinding(RelativeLayout root, CheckBox cbNoDisplayed, ImageView ivAppLogo, ImageView ivCloseTip, ImageView ivGifSwitch, LinearLayout lineAccShowTip, RelativeLayout rlAllLayout) {
      this.root = root;
      this.cbNoDisplayed = cbNoDisplayed;
      this.ivAppLogo = ivAppLogo;
      this.ivCloseTip = ivCloseTip;
      this.ivGifSwitch = ivGifSwitch;
      this.lineAccShowTip = lineAccShowTip;
      this.rlAllLayout = rlAllLayout;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
