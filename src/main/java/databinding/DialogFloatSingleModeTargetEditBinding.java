package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView;

/**
 * View binding of dialog_float_single_mode_target_edit; lineRoot is the root.
 */
public final class DialogFloatSingleModeTargetEditBinding implements ViewBinding {
   public final LinearLayout root;
   public final GASkinImageView ivTarget;
   public final LinearLayout lineDelay;
   public final LinearLayout lineDurationTime;
   public final LinearLayout lineRandomRadius;
   public final LinearLayout lineRoot;
   public final TextView tvClose;
   public final TextView tvDelayTime;
   public final TextView tvDurationTime;
   public final TextView tvRepeatRadius;

   public DialogFloatSingleModeTargetEditBinding(LinearLayout root, GASkinImageView ivTarget, LinearLayout lineDelay, LinearLayout lineDurationTime, LinearLayout lineRandomRadius, LinearLayout lineRoot, TextView tvClose, TextView tvDelayTime, TextView tvDurationTime, TextView tvRepeatRadius) {
      this.root = root;
      this.ivTarget = ivTarget;
      this.lineDelay = lineDelay;
      this.lineDurationTime = lineDurationTime;
      this.lineRandomRadius = lineRandomRadius;
      this.lineRoot = lineRoot;
      this.tvClose = tvClose;
      this.tvDelayTime = tvDelayTime;
      this.tvDurationTime = tvDurationTime;
      this.tvRepeatRadius = tvRepeatRadius;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogFloatSingleModeTargetEditBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogFloatSingleModeTargetEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_single_mode_target_edit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogFloatSingleModeTargetEditBinding bind(View rootView) {
      return new DialogFloatSingleModeTargetEditBinding((LinearLayout) rootView,
            require(rootView, R.id.ivTarget),
            require(rootView, R.id.lineDelay),
            require(rootView, R.id.lineDurationTime),
            require(rootView, R.id.lineRandomRadius),
            (LinearLayout) rootView,
            require(rootView, R.id.tvClose),
            require(rootView, R.id.tvDelayTime),
            require(rootView, R.id.tvDurationTime),
            require(rootView, R.id.tvRepeatRadius));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
