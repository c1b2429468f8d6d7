package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;

/**
 * Binding of activity_statistics_guide (StatisticsGuideActivity builds it). tvStTopDesc is required
 * by the activity but not kept here.
 */
public final class ActivityStatisticsGuideBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView ivIpImage;
   public final RelativeLayout rlShare;
   public final TextView tvClose;
   public final StrokeTextView tvDay;
   public final StrokeTextView tvHour;
   public final StrokeTextView tvMin;
   public final StrokeTextView tvStartNumber;
   public final LottieAnimationView vpIpLottieAnim;

   public ActivityStatisticsGuideBinding(LinearLayout root, ImageView ivIpImage, RelativeLayout rlShare, TextView tvClose, StrokeTextView tvDay, StrokeTextView tvHour, StrokeTextView tvMin, StrokeTextView tvStartNumber, LottieAnimationView vpIpLottieAnim) {
      this.root = root;
      this.ivIpImage = ivIpImage;
      this.rlShare = rlShare;
      this.tvClose = tvClose;
      this.tvDay = tvDay;
      this.tvHour = tvHour;
      this.tvMin = tvMin;
      this.tvStartNumber = tvStartNumber;
      this.vpIpLottieAnim = vpIpLottieAnim;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
