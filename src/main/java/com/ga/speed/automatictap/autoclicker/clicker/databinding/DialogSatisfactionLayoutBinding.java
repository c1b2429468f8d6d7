package com.ga.speed.automatictap.autoclicker.clicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_satisfaction_layout: satisfied or not.
 */
public final class DialogSatisfactionLayoutBinding implements ViewBinding {
   public final LinearLayout root;
   public final LinearLayout lineSatisfaction;
   public final LinearLayout lineNotSatisfaction;

   public DialogSatisfactionLayoutBinding(LinearLayout root, LinearLayout lineSatisfaction, LinearLayout lineNotSatisfaction) {
      this.root = root;
      this.lineSatisfaction = lineSatisfaction;
      this.lineNotSatisfaction = lineNotSatisfaction;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogSatisfactionLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogSatisfactionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_satisfaction_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogSatisfactionLayoutBinding bind(View rootView) {
      return new DialogSatisfactionLayoutBinding((LinearLayout) rootView,
            require(rootView, R.id.lineSatisfaction),
            require(rootView, R.id.lineNotSatisfaction));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
