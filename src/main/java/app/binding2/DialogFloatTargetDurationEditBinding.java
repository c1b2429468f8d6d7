package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_float_target_duration_edit (touch or swipe duration and random duration); contentLayout is the root.
 */
public final class DialogFloatTargetDurationEditBinding implements ViewBinding {
   public final LinearLayout root;
   public final LinearLayout contentLayout;
   public final LinearLayout lineDuration;
   public final LinearLayout lineRepeatsDuration;
   public final TextView tvClose;
   public final TextView tvDurationTime;
   public final TextView tvDurationTimeDesc;
   public final TextView tvRandomDurationTime;

   public DialogFloatTargetDurationEditBinding(LinearLayout root, LinearLayout contentLayout, LinearLayout lineDuration, LinearLayout lineRepeatsDuration, TextView tvClose, TextView tvDurationTime, TextView tvDurationTimeDesc, TextView tvRandomDurationTime) {
      this.root = root;
      this.contentLayout = contentLayout;
      this.lineDuration = lineDuration;
      this.lineRepeatsDuration = lineRepeatsDuration;
      this.tvClose = tvClose;
      this.tvDurationTime = tvDurationTime;
      this.tvDurationTimeDesc = tvDurationTimeDesc;
      this.tvRandomDurationTime = tvRandomDurationTime;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogFloatTargetDurationEditBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogFloatTargetDurationEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_target_duration_edit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogFloatTargetDurationEditBinding bind(View rootView) {
      return new DialogFloatTargetDurationEditBinding((LinearLayout) rootView,
            (LinearLayout) rootView,
            require(rootView, R.id.lineDuration),
            require(rootView, R.id.lineRepeatsDuration),
            require(rootView, R.id.tvClose),
            require(rootView, R.id.tvDurationTime),
            require(rootView, R.id.tvDurationTimeDesc),
            require(rootView, R.id.tvRandomDurationTime));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
