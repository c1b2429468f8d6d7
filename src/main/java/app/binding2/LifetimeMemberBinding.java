package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.NumberTargetBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.IndicatorView;

/**
 * Binding of activity_lifetime_vip_details. inToolbar is sub_details_toolbar (ivCloseSub in
 * firstView, tvRestore in secondView).
 */
public final class LifetimeMemberBinding implements ViewBinding {
   public final LinearLayout root;
   public final FrameLayout adContainer;
   public final NumberTargetBinding inToolbar;
   public final IndicatorView indicatorView;
   public final LinearLayout lineFaultLayout;
   public final View loadingView;
   public final TextView priceText;
   public final View proLoading;
   public final TextView tvFaultClose;
   public final TextView tvLifeTimePrice;
   public final TextView tvPurchase;
   public final TextView tvVIPFunDesc;
   public final ViewPager2 viewPage2;

   private LifetimeMemberBinding(View view) {
      this.root = (LinearLayout) view;
      this.adContainer = BindingViews.need(view, R.id.adContainer);
      this.inToolbar = NumberTargetBinding.bindCloseRestore(BindingViews.need(view, R.id.inToolbar));
      this.indicatorView = BindingViews.need(view, R.id.indicatorView);
      this.lineFaultLayout = BindingViews.need(view, R.id.lineFaultLayout);
      this.loadingView = BindingViews.need(view, R.id.loadingView);
      this.priceText = BindingViews.need(view, R.id.priceText);
      this.proLoading = BindingViews.need(view, R.id.proLoading);
      this.tvFaultClose = BindingViews.need(view, R.id.tvFaultClose);
      this.tvLifeTimePrice = BindingViews.need(view, R.id.tvLifeTimePrice);
      this.tvPurchase = BindingViews.need(view, R.id.tvPurchase);
      this.tvVIPFunDesc = BindingViews.need(view, R.id.tvVIPFunDesc);
      this.viewPage2 = BindingViews.need(view, R.id.viewPage2);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static LifetimeMemberBinding inflate(LayoutInflater inflater) {
      return new LifetimeMemberBinding(inflater.inflate(R.layout.activity_lifetime_vip_details, null, false));
   }
}
