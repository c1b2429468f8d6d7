package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.ApngImageView;

/**
 * View binding of dialog_boos_reward_tip_layout: the skin a boss rewards, "got it" and "do not show
 * again".
 */
public final class DialogBoosRewardTipLayoutBinding implements ViewBinding {
   public final LinearLayout root;
   public final ApngImageView ivBoosSkin;
   public final TextView tvGotIt;
   public final CheckBox cbNoDisplayed;

   public DialogBoosRewardTipLayoutBinding(LinearLayout root, ApngImageView ivBoosSkin, TextView tvGotIt, CheckBox cbNoDisplayed) {
      this.root = root;
      this.ivBoosSkin = ivBoosSkin;
      this.tvGotIt = tvGotIt;
      this.cbNoDisplayed = cbNoDisplayed;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogBoosRewardTipLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogBoosRewardTipLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_boos_reward_tip_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogBoosRewardTipLayoutBinding bind(View rootView) {
      return new DialogBoosRewardTipLayoutBinding((LinearLayout) rootView,
            require(rootView, R.id.ivBoosSkin),
            require(rootView, R.id.tvGotIt),
            require(rootView, R.id.cbNoDisplayed));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
