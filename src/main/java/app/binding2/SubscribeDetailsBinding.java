package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.NumberTargetBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.IndicatorView;

/**
 * Binding of activity_subscribe_details, the yearly/monthly plans screen. inToolbar is
 * sub_details_toolbar (ivCloseSub in firstView, tvRestore in secondView). The primary/secondary
 * plan views, layoutSubscribe(d) and the sub-description texts belong to the plan updaters
 * (SubscribeDetailsTextUpdater, SubscribeDetailsStateUpdater) and start hidden.
 */
public final class SubscribeDetailsBinding implements ViewBinding {
   public final LinearLayout root;
   public final NumberTargetBinding inToolbar;
   public final FreeTrialDesc inFreeTrialDesc;
   public final Toggle layoutToggle;
   public final IndicatorView indicatorView;
   public final LinearLayout lineFaultLayout;
   public final LinearLayout lineMonthly;
   public final LinearLayout lineOtherPlans;
   public final LinearLayout lineYearly;
   public final View proLoading;
   public final TextView tvAgree;
   public final TextView tvFaultClose;
   public final TextView tvMonthPrice;
   public final TextView tvMonthPriceDesc;
   public final TextView tvMonthToYear;
   public final TextView tvVIPFunDesc;
   public final TextView tvYearPrice;
   public final TextView tvYearPriceDesc;
   public final TextView tvYearToMonth;
   public final ViewPager2 viewPage2;
   public final LinearLayout layoutSubscribe;
   public final LinearLayout layoutSubscribed;
   public final TextView tvPrimaryAction;
   public final TextView tvPrimaryNote;
   public final TextView tvPrimaryPrice;
   public final TextView tvSecondaryAction;
   public final TextView tvSecondaryNote;
   public final TextView tvSecondaryPrice;
   public final TextView tvYearSubDesc;
   public final TextView tvMonthSubDesc;

   private SubscribeDetailsBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = NumberTargetBinding.bindCloseRestore(BindingViews.need(view, R.id.inToolbar));
      this.inFreeTrialDesc = new FreeTrialDesc(BindingViews.need(view, R.id.inFreeTrialDesc));
      this.layoutToggle = new Toggle(BindingViews.need(view, R.id.layoutToggle));
      this.indicatorView = BindingViews.need(view, R.id.indicatorView);
      this.lineFaultLayout = BindingViews.need(view, R.id.lineFaultLayout);
      this.lineMonthly = BindingViews.need(view, R.id.lineMonthly);
      this.lineOtherPlans = BindingViews.need(view, R.id.lineOtherPlans);
      this.lineYearly = BindingViews.need(view, R.id.lineYearly);
      this.proLoading = BindingViews.need(view, R.id.proLoading);
      this.tvAgree = BindingViews.need(view, R.id.tvAgree);
      this.tvFaultClose = BindingViews.need(view, R.id.tvFaultClose);
      this.tvMonthPrice = BindingViews.need(view, R.id.tvMonthPrice);
      this.tvMonthPriceDesc = BindingViews.need(view, R.id.tvMonthPriceDesc);
      this.tvMonthToYear = BindingViews.need(view, R.id.tvMonthToYear);
      this.tvVIPFunDesc = BindingViews.need(view, R.id.tvVIPFunDesc);
      this.tvYearPrice = BindingViews.need(view, R.id.tvYearPrice);
      this.tvYearPriceDesc = BindingViews.need(view, R.id.tvYearPriceDesc);
      this.tvYearToMonth = BindingViews.need(view, R.id.tvYearToMonth);
      this.viewPage2 = BindingViews.need(view, R.id.viewPage2);
      this.layoutSubscribe = BindingViews.need(view, R.id.layoutSubscribe);
      this.layoutSubscribed = BindingViews.need(view, R.id.layoutSubscribed);
      this.tvPrimaryAction = BindingViews.need(view, R.id.tvPrimaryAction);
      this.tvPrimaryNote = BindingViews.need(view, R.id.tvPrimaryNote);
      this.tvPrimaryPrice = BindingViews.need(view, R.id.tvPrimaryPrice);
      this.tvSecondaryAction = BindingViews.need(view, R.id.tvSecondaryAction);
      this.tvSecondaryNote = BindingViews.need(view, R.id.tvSecondaryNote);
      this.tvSecondaryPrice = BindingViews.need(view, R.id.tvSecondaryPrice);
      this.tvYearSubDesc = BindingViews.need(view, R.id.tvYearSubDesc);
      this.tvMonthSubDesc = BindingViews.need(view, R.id.tvMonthSubDesc);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static SubscribeDetailsBinding inflate(LayoutInflater inflater) {
      return new SubscribeDetailsBinding(inflater.inflate(R.layout.activity_subscribe_details, null, false));
   }

   /**
    * The free-trial row with its "see how to cancel" link.
    */
   public static final class FreeTrialDesc implements ViewBinding {
      public final LinearLayout root;
      public final TextView tvSeeCancel;

      FreeTrialDesc(View view) {
         this.root = (LinearLayout) view;
         this.tvSeeCancel = BindingViews.need(view, R.id.tvSeeCancel);
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }

   /**
    * The cancellation terms: a short text (collapsedView) that the link swaps for the full one
    * (expandedView).
    */
   public static final class Toggle implements ViewBinding {
      public final LinearLayout root;
      public final View collapsedView;
      public final View expandedView;

      Toggle(View view) {
         this.root = (LinearLayout) view;
         this.collapsedView = BindingViews.need(view, R.id.collapsedView);
         this.expandedView = BindingViews.need(view, R.id.expandedView);
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }
}
