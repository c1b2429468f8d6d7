package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.speed.automatictap.autoclicker.clicker.views.IndicatorView;

/**
 * Binding of activity_first_guide_page (IntroduceGuidePageActivity builds it): ivGuideBack is
 * btnPrevious, ivGuideNext nextView, lineGuideStep layoutNavigation, tvStart btnStart and
 * vpIntroductory viewPager.
 */
public final class ActivityIntroduceGuideBinding implements ViewBinding {
   public final LinearLayout rootLayout;
   public final IndicatorView indicatorView;
   public final FrameLayout btnPrevious;
   public final FrameLayout nextView;
   public final LinearLayout layoutNavigation;
   public final TextView btnStart;
   public final ViewPager2 viewPager;

   public ActivityIntroduceGuideBinding(LinearLayout rootLayout, IndicatorView indicatorView, FrameLayout btnPrevious, FrameLayout nextView, LinearLayout layoutNavigation, TextView btnStart, ViewPager2 viewPager) {
      this.rootLayout = rootLayout;
      this.indicatorView = indicatorView;
      this.btnPrevious = btnPrevious;
      this.nextView = nextView;
      this.layoutNavigation = layoutNavigation;
      this.btnStart = btnStart;
      this.viewPager = viewPager;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
