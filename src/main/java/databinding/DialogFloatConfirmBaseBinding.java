package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.NumberTargetBinding;
import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_float_confirm_base; control is the included layout_cancel_and_confirm (firstView = tvCancel, secondView = tvConfirm).
 */
public final class DialogFloatConfirmBaseBinding implements ViewBinding {
   public final LinearLayout root;
   public final NumberTargetBinding control;

   public DialogFloatConfirmBaseBinding(LinearLayout root, NumberTargetBinding control) {
      this.root = root;
      this.control = control;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogFloatConfirmBaseBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogFloatConfirmBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_confirm_base, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogFloatConfirmBaseBinding bind(View rootView) {
      return new DialogFloatConfirmBaseBinding((LinearLayout) rootView,
            NumberTargetBinding.bindDialogButtons(require(rootView, R.id.control)));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
