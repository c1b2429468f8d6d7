package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.IndicatorView2;

/**
 * Binding of activity_first_subscribe_page, the first-run paywall.
 */
public final class ActivityFirstSubscribePageBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView ivCloseSub;
   public final IndicatorView2 indicatorView;
   public final FreeTrialDesc inFreeTrialDesc;
   public final SubContent includeLayout;
   public final LinearLayout lineOrTryVersion;
   public final View loadingView;
   public final TextView priceText;
   public final TextView tvAgree;
   public final TextView tvStartButton;
   public final TextView tvStartFreeTrial;
   public final TextView tvSubGoodsPrice;
   public final TextView tvVipDesc;
   public final ViewPager2 viewPage2;

   private ActivityFirstSubscribePageBinding(View view) {
      this.root = (RelativeLayout) view;
      this.ivCloseSub = BindingViews.need(view, R.id.ivCloseSub);
      this.indicatorView = BindingViews.need(view, R.id.indicatorView);
      this.inFreeTrialDesc = new FreeTrialDesc(BindingViews.need(view, R.id.inFreeTrialDesc));
      this.includeLayout = new SubContent(BindingViews.need(view, R.id.includeLayout));
      this.lineOrTryVersion = BindingViews.need(view, R.id.lineOrTryVersion);
      this.loadingView = BindingViews.need(view, R.id.loadingView);
      this.priceText = BindingViews.need(view, R.id.priceText);
      this.tvAgree = BindingViews.need(view, R.id.tvAgree);
      this.tvStartButton = BindingViews.need(view, R.id.tvStartButton);
      this.tvStartFreeTrial = BindingViews.need(view, R.id.tvStartFreeTrial);
      this.tvSubGoodsPrice = BindingViews.need(view, R.id.tvSubGoodsPrice);
      this.tvVipDesc = BindingViews.need(view, R.id.tvVipDesc);
      this.viewPage2 = BindingViews.need(view, R.id.viewPage2);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static ActivityFirstSubscribePageBinding inflate(LayoutInflater inflater) {
      return new ActivityFirstSubscribePageBinding(inflater.inflate(R.layout.activity_first_subscribe_page, null, false));
   }

   /**
    * The free_trial_process_layout include: the "how to cancel" row and its hidden explanation.
    */
   public static final class FreeTrialDesc implements ViewBinding {
      public final LinearLayout root;
      public final LinearLayout lineSeeCancelDesc;
      public final TextView tvSeeCancelDesc;

      FreeTrialDesc(View view) {
         this.root = (LinearLayout) view;
         this.lineSeeCancelDesc = BindingViews.need(view, R.id.lineSeeCancelDesc);
         this.tvSeeCancelDesc = BindingViews.need(view, R.id.tvSeeCancelDesc);
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }

   /**
    * The short (beforeText) and the full (afterText) subscription terms.
    */
   public static final class SubContent implements ViewBinding {
      public final LinearLayout root;
      public final TextView beforeText;
      public final TextView afterText;

      SubContent(View view) {
         this.root = (LinearLayout) view;
         this.beforeText = BindingViews.need(view, R.id.beforeText);
         this.afterText = BindingViews.need(view, R.id.afterText);
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }
}
