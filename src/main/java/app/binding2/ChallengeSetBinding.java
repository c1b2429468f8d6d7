package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_challenge_set, the boss list: one row per boss, their state texts and the
 * leaderboard button.
 */
public final class ChallengeSetBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView ivBack;
   public final ImageView ivLeaderboard;
   public final RelativeLayout rlBoss1;
   public final RelativeLayout rlBoss2;
   public final RelativeLayout rlBoss3;
   public final RelativeLayout rlBoss4;
   public final TextView tvBoss1Status;
   public final TextView tvBoss2Status;
   public final TextView tvBoss3Status;
   public final TextView tvBoss4Status;

   private ChallengeSetBinding(View view) {
      this.root = (LinearLayout) view;
      this.ivBack = BindingViews.need(view, R.id.ivBack);
      this.ivLeaderboard = BindingViews.need(view, R.id.ivLeaderboard);
      this.rlBoss1 = BindingViews.need(view, R.id.rlBoss1);
      this.rlBoss2 = BindingViews.need(view, R.id.rlBoss2);
      this.rlBoss3 = BindingViews.need(view, R.id.rlBoss3);
      this.rlBoss4 = BindingViews.need(view, R.id.rlBoss4);
      this.tvBoss1Status = BindingViews.need(view, R.id.tvBoss1Status);
      this.tvBoss2Status = BindingViews.need(view, R.id.tvBoss2Status);
      this.tvBoss3Status = BindingViews.need(view, R.id.tvBoss3Status);
      this.tvBoss4Status = BindingViews.need(view, R.id.tvBoss4Status);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static ChallengeSetBinding inflate(LayoutInflater inflater) {
      return new ChallengeSetBinding(inflater.inflate(R.layout.activity_challenge_set, null, false));
   }
}
