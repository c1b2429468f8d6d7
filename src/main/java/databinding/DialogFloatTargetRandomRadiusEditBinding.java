package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_float_target_random_radius_edit.
 */
public final class DialogFloatTargetRandomRadiusEditBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView ivRadiusPx;
   public final SeekBar seekbar;
   public final TextView tvCancel;
   public final TextView tvConfirm;
   public final TextView tvSeekBarNum;

   public DialogFloatTargetRandomRadiusEditBinding(LinearLayout root, ImageView ivRadiusPx, SeekBar seekbar, TextView tvCancel, TextView tvConfirm, TextView tvSeekBarNum) {
      this.root = root;
      this.ivRadiusPx = ivRadiusPx;
      this.seekbar = seekbar;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
      this.tvSeekBarNum = tvSeekBarNum;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogFloatTargetRandomRadiusEditBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogFloatTargetRandomRadiusEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_target_random_radius_edit, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogFloatTargetRandomRadiusEditBinding bind(View rootView) {
      return new DialogFloatTargetRandomRadiusEditBinding((LinearLayout) rootView,
            require(rootView, R.id.ivRadiusPx),
            require(rootView, R.id.seekbar),
            require(rootView, R.id.tvCancel),
            require(rootView, R.id.tvConfirm),
            require(rootView, R.id.tvSeekBarNum));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
