package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding of dialog_comments_layout, the rating sheet. Built by RateDialogFragment.
 */
public final class DialogCommentsBinding implements ViewBinding {
   public final RelativeLayout root;
   public final ImageView ivClose;
   public final ImageView ivShining;
   public final ImageView ivStar1;
   public final ImageView ivStar2;
   public final ImageView ivStar3;
   public final ImageView ivStar4;
   public final ImageView ivStar5;
   public final ImageView ivTopImage;
   public final LinearLayout lineTip;
   public final LottieAnimationView lottieAnim;
   public final TextView tvRating;
   public final TextView tvStarDesc;
   public final TextView tvStarTitle;
   public final View viewNoComments;
   public final LinearLayout contentLayout;
   public final LinearLayout actionLayout;
   public final LinearLayout guideLayout;

   public DialogCommentsBinding(RelativeLayout root, ImageView ivClose, ImageView ivShining, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, ImageView ivTopImage, LinearLayout lineTip, LottieAnimationView lottieAnim, TextView tvRating, TextView tvStarDesc, TextView tvStarTitle, View viewNoComments, LinearLayout contentLayout, LinearLayout actionLayout, LinearLayout guideLayout) {
      this.root = root;
      this.ivClose = ivClose;
      this.ivShining = ivShining;
      this.ivStar1 = ivStar1;
      this.ivStar2 = ivStar2;
      this.ivStar3 = ivStar3;
      this.ivStar4 = ivStar4;
      this.ivStar5 = ivStar5;
      this.ivTopImage = ivTopImage;
      this.lineTip = lineTip;
      this.lottieAnim = lottieAnim;
      this.tvRating = tvRating;
      this.tvStarDesc = tvStarDesc;
      this.tvStarTitle = tvStarTitle;
      this.viewNoComments = viewNoComments;
      this.contentLayout = contentLayout;
      this.actionLayout = actionLayout;
      this.guideLayout = guideLayout;
   }

   @Override
   public RelativeLayout getRoot() {
      return this.root;
   }

}
