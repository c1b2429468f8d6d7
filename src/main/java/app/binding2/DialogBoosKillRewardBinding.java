package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.views.RotateImageView;

/**
 * View binding of dialog_boos_kill_reward_layout: the rotating light, the medal and the receive
 * button. Built by DialogBoosKillRewardFragment.
 */
public final class DialogBoosKillRewardBinding implements ViewBinding {
   public final RelativeLayout root;
   public final RotateImageView imageRotateBg;
   public final ImageView ivBoosMedal;
   public final TextView tvReceive;

   public DialogBoosKillRewardBinding(RelativeLayout root, RotateImageView imageRotateBg, ImageView ivBoosMedal, TextView tvReceive) {
      this.root = root;
      this.imageRotateBg = imageRotateBg;
      this.ivBoosMedal = ivBoosMedal;
      this.tvReceive = tvReceive;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.root;
   }

}
