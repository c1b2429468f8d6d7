package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding.TargetImageBinding;

/**
 * View binding of fragment_main_tab_mine: the toolbar (mine_toolbar_layout, TargetImageBinding
 * variant 4: ivVip in progressView, lineVip in targetView), the settings rows and the version line.
 * Built by MineFragment.createBinding.
 */
public final class MainContentBinding implements ViewBinding {
   public final LinearLayout root;
   public final TargetImageBinding inToolbar;
   public final LinearLayout lineAppPersonalization;
   public final LinearLayout lineFAQ;
   public final LinearLayout lineFeedback;
   public final LinearLayout lineLanguage;
   public final LinearLayout lineLifetimeVIP;
   public final LinearLayout linePermissions;
   public final LinearLayout linePrivacyPolicy;
   public final LinearLayout lineRateUs;
   public final LinearLayout lineRemoveAds;
   public final TextView tvVersionCode;

   public MainContentBinding(LinearLayout root, TargetImageBinding inToolbar, LinearLayout lineAppPersonalization, LinearLayout lineFAQ, LinearLayout lineFeedback, LinearLayout lineLanguage, LinearLayout lineLifetimeVIP, LinearLayout linePermissions, LinearLayout linePrivacyPolicy, LinearLayout lineRateUs, LinearLayout lineRemoveAds, TextView tvVersionCode) {
      this.root = root;
      this.inToolbar = inToolbar;
      this.lineAppPersonalization = lineAppPersonalization;
      this.lineFAQ = lineFAQ;
      this.lineFeedback = lineFeedback;
      this.lineLanguage = lineLanguage;
      this.lineLifetimeVIP = lineLifetimeVIP;
      this.linePermissions = linePermissions;
      this.linePrivacyPolicy = linePrivacyPolicy;
      this.lineRateUs = lineRateUs;
      this.lineRemoveAds = lineRemoveAds;
      this.tvVersionCode = tvVersionCode;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

}
