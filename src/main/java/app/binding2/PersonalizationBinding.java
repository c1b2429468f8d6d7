package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView;

/**
 * Binding of activity_personalization_layout (PersonalizationActivity builds it): three tab icons,
 * the slider under them and the pages.
 */
public final class PersonalizationBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final ImageView ivTabH;
   public final ImageView ivTabTarget;
   public final ImageView ivTabV;
   public final BaseTabSliderView tabSlider;
   public final ViewPager2 vpUISize;

   public PersonalizationBinding(LinearLayout root, ToolbarBinding inToolbar, ImageView ivTabH, ImageView ivTabTarget, ImageView ivTabV, BaseTabSliderView tabSlider, ViewPager2 vpUISize) {
      this.root = root;
      this.inToolbar = inToolbar;
      this.ivTabH = ivTabH;
      this.ivTabTarget = ivTabTarget;
      this.ivTabV = ivTabV;
      this.tabSlider = tabSlider;
      this.vpUISize = vpUISize;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
