package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.BaseTabSliderView;

/**
 * Binding of activity_skin_personalization_layout: the target-skin tab (ivTabV), the float-menu
 * theme tab (ivTabH), the slider under them and the two pages.
 */
public final class SkinPersonalizationBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final ImageView ivTabH;
   public final ImageView ivTabV;
   public final BaseTabSliderView tabSlider;
   public final ViewPager2 viewPager;

   private SkinPersonalizationBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.ivTabH = BindingViews.need(view, R.id.ivTabH);
      this.ivTabV = BindingViews.need(view, R.id.ivTabV);
      this.tabSlider = BindingViews.need(view, R.id.tabSlider);
      this.viewPager = BindingViews.need(view, R.id.viewPager);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static SkinPersonalizationBinding inflate(LayoutInflater inflater) {
      return new SkinPersonalizationBinding(inflater.inflate(R.layout.activity_skin_personalization_layout, null, false));
   }
}
