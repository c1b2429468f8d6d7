package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_float_target_delay_edit (delay and random delay); contentLayout is the root.
 */
public final class DelayDialogBinding implements ViewBinding {
   public final LinearLayout root;
   public final LinearLayout contentLayout;
   public final TextView desc;
   public final ImageView ivDelayInterval;
   public final ImageView ivRandomizeRangeDelay;
   public final LinearLayout lineDelay;
   public final LinearLayout lineRepeatsDelay;
   public final TextView title;
   public final TextView tvClose;
   public final TextView tvDelayTime;
   public final TextView tvRandomDelayTime;

   public DelayDialogBinding(LinearLayout root, LinearLayout contentLayout, TextView desc, ImageView ivDelayInterval, ImageView ivRandomizeRangeDelay, LinearLayout lineDelay, LinearLayout lineRepeatsDelay, TextView title, TextView tvClose, TextView tvDelayTime, TextView tvRandomDelayTime) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.desc = desc;
      this.ivDelayInterval = ivDelayInterval;
      this.ivRandomizeRangeDelay = ivRandomizeRangeDelay;
      this.lineDelay = lineDelay;
      this.lineRepeatsDelay = lineRepeatsDelay;
      this.title = title;
      this.tvClose = tvClose;
      this.tvDelayTime = tvDelayTime;
      this.tvRandomDelayTime = tvRandomDelayTime;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DelayDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DelayDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_target_delay_edit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DelayDialogBinding bind(View rootView) {
      return new DelayDialogBinding((LinearLayout) rootView,
            (LinearLayout) rootView,
            require(rootView, R.id.desc),
            require(rootView, R.id.ivDelayInterval),
            require(rootView, R.id.ivRandomizeRangeDelay),
            require(rootView, R.id.lineDelay),
            require(rootView, R.id.lineRepeatsDelay),
            require(rootView, R.id.title),
            require(rootView, R.id.tvClose),
            require(rootView, R.id.tvDelayTime),
            require(rootView, R.id.tvRandomDelayTime));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
