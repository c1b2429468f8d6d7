package com.ga.speed.automatictap.autoclicker.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView;

/**
 * View binding of dialog_float_menu_setting_layout (stop condition and the floating status switch); contentLayout is the root.
 */
public final class DialogFloatMenuSettingLayoutBinding implements ViewBinding {
   public final LinearLayout root;
   public final LinearLayout contentLayout;
   public final ImageView ivFloatStatus;
   public final LinearLayout lineSettings;
   public final LinearLayout lineStopAfter;
   public final SwitchImageView switchShowStatus;
   public final TextView tvClose;
   public final TextView tvStopProgramme;

   public DialogFloatMenuSettingLayoutBinding(LinearLayout root, LinearLayout contentLayout, ImageView ivFloatStatus, LinearLayout lineSettings, LinearLayout lineStopAfter, SwitchImageView switchShowStatus, TextView tvClose, TextView tvStopProgramme) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.ivFloatStatus = ivFloatStatus;
      this.lineSettings = lineSettings;
      this.lineStopAfter = lineStopAfter;
      this.switchShowStatus = switchShowStatus;
      this.tvClose = tvClose;
      this.tvStopProgramme = tvStopProgramme;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogFloatMenuSettingLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogFloatMenuSettingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_menu_setting_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogFloatMenuSettingLayoutBinding bind(View rootView) {
      return new DialogFloatMenuSettingLayoutBinding((LinearLayout) rootView,
            (LinearLayout) rootView,
            require(rootView, R.id.ivFloatStatus),
            require(rootView, R.id.lineSettings),
            require(rootView, R.id.lineStopAfter),
            require(rootView, R.id.switchShowStatus),
            require(rootView, R.id.tvClose),
            require(rootView, R.id.tvStopProgramme));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
