package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.ApngImageView;
import com.ga.speed.automatictap.autoclicker.clicker.views.EnergyBarView;

/**
 * Binding of activity_boss_details, the boss mini-game. bossView is the part that shakes, glowView
 * and flameView light up when the energy bar is full.
 */
public final class ActivityBossDetailsBinding implements ViewBinding {
   public final FrameLayout root;
   public final ToolbarBinding inToolbar;
   public final View bossView;
   public final LinearLayout countdownLayout;
   public final TextView countdownText;
   public final View emitEnergyTip;
   public final EnergyBarView energyProgress;
   public final View flameView;
   public final View glowView;
   public final ApngImageView ivBossAnimBg;
   public final ImageView ivBoosBg;
   public final ImageView ivBoosHead;
   public final ImageView ivBoosImage;
   public final ImageView ivBoosTT;
   public final LinearLayout lineBoosStatus;
   public final ProgressBar pbBlood;
   public final ProgressBar progressBar;
   public final RelativeLayout rlBoosHead;
   public final TextView tvBloodNumber;
   public final TextView tvBoosName;
   public final TextView tvDialogBox;
   public final TextView tvStartChallenge;

   private ActivityBossDetailsBinding(View view) {
      this.root = (FrameLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.bossView = BindingViews.need(view, R.id.bossView);
      this.countdownLayout = BindingViews.need(view, R.id.countdownLayout);
      this.countdownText = BindingViews.need(view, R.id.countdownText);
      this.emitEnergyTip = BindingViews.need(view, R.id.emitEnergyTip);
      this.energyProgress = BindingViews.need(view, R.id.energyProgress);
      this.flameView = BindingViews.need(view, R.id.flameView);
      this.glowView = BindingViews.need(view, R.id.glowView);
      this.ivBossAnimBg = BindingViews.need(view, R.id.ivBossAnimBg);
      this.ivBoosBg = BindingViews.need(view, R.id.ivBoosBg);
      this.ivBoosHead = BindingViews.need(view, R.id.ivBoosHead);
      this.ivBoosImage = BindingViews.need(view, R.id.ivBoosImage);
      this.ivBoosTT = BindingViews.need(view, R.id.ivBoosTT);
      this.lineBoosStatus = BindingViews.need(view, R.id.lineBoosStatus);
      this.pbBlood = BindingViews.need(view, R.id.pbBlood);
      this.progressBar = BindingViews.need(view, R.id.progressBar);
      this.rlBoosHead = BindingViews.need(view, R.id.rlBoosHead);
      this.tvBloodNumber = BindingViews.need(view, R.id.tvBloodNumber);
      this.tvBoosName = BindingViews.need(view, R.id.tvBoosName);
      this.tvDialogBox = BindingViews.need(view, R.id.tvDialogBox);
      this.tvStartChallenge = BindingViews.need(view, R.id.tvStartChallenge);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static ActivityBossDetailsBinding inflate(LayoutInflater inflater) {
      return new ActivityBossDetailsBinding(inflater.inflate(R.layout.activity_boss_details, null, false));
   }
}
