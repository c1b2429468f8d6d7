package com.ga.speed.automatictap.autoclicker.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of activity_statistics_share_layout, the statistics image drawn off screen: time of
 * use (days, hours, minutes) and the number of starts.
 */
public final class ActivityStatisticsShareLayoutBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView tvDay;
   public final TextView tvHour;
   public final TextView tvMin;
   public final TextView tvStartNumber;

   public ActivityStatisticsShareLayoutBinding(LinearLayout root, TextView tvDay, TextView tvHour, TextView tvMin, TextView tvStartNumber) {
      this.root = root;
      this.tvDay = tvDay;
      this.tvHour = tvHour;
      this.tvMin = tvMin;
      this.tvStartNumber = tvStartNumber;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static ActivityStatisticsShareLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ActivityStatisticsShareLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_statistics_share_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ActivityStatisticsShareLayoutBinding bind(View rootView) {
      return new ActivityStatisticsShareLayoutBinding((LinearLayout) rootView,
            require(rootView, R.id.tvDay),
            require(rootView, R.id.tvHour),
            require(rootView, R.id.tvMin),
            require(rootView, R.id.tvStartNumber));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
