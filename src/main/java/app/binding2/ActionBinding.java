package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView;

/**
 * View binding of dialog_float_menu_config (save/load tabs and their pager); built by dialog.ConfigBindingInflater. contentLayout is the root.
 */
public final class ActionBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView ivTabLoading;
   public final ImageView ivTabSave;
   public final LinearLayout contentLayout;
   public final BaseTabSliderView tabSlider;
   public final ViewPager2 viewPage2;

   public ActionBinding(LinearLayout root, ImageView ivTabLoading, ImageView ivTabSave, LinearLayout contentLayout, BaseTabSliderView tabSlider, ViewPager2 viewPage2) {
      this.root = root;
      this.ivTabLoading = ivTabLoading;
      this.ivTabSave = ivTabSave;
      this.contentLayout = contentLayout;
      this.tabSlider = tabSlider;
      this.viewPage2 = viewPage2;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
