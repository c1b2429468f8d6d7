package com.ga.speed.automatictap.autoclicker.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_statistics_share_layout: the preview of the statistics image, share and
 * close.
 */
public final class DialogStatisticsShareLayoutBinding implements ViewBinding {
   public final LinearLayout root;
   public final RelativeLayout rlShare;
   public final ImageView ivShareImage;
   public final ProgressBar pbLoading;
   public final TextView tvClose;

   public DialogStatisticsShareLayoutBinding(LinearLayout root, RelativeLayout rlShare, ImageView ivShareImage, ProgressBar pbLoading, TextView tvClose) {
      this.root = root;
      this.rlShare = rlShare;
      this.ivShareImage = ivShareImage;
      this.pbLoading = pbLoading;
      this.tvClose = tvClose;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogStatisticsShareLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogStatisticsShareLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_statistics_share_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogStatisticsShareLayoutBinding bind(View rootView) {
      return new DialogStatisticsShareLayoutBinding((LinearLayout) rootView,
            require(rootView, R.id.rlShare),
            require(rootView, R.id.ivShareImage),
            require(rootView, R.id.pbLoading),
            require(rootView, R.id.tvClose));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
