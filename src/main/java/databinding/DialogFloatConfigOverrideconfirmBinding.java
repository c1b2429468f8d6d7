package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_float_config_overrideconfirm (overwrite the config that has the same name?).
 */
public final class DialogFloatConfigOverrideconfirmBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView tvCancel;
   public final TextView tvConfigName;
   public final TextView tvConfirm;
   public final TextView tvOverwriteDesc;

   public DialogFloatConfigOverrideconfirmBinding(LinearLayout root, TextView tvCancel, TextView tvConfigName, TextView tvConfirm, TextView tvOverwriteDesc) {
      this.root = root;
      this.tvCancel = tvCancel;
      this.tvConfigName = tvConfigName;
      this.tvConfirm = tvConfirm;
      this.tvOverwriteDesc = tvOverwriteDesc;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogFloatConfigOverrideconfirmBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogFloatConfigOverrideconfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_config_overrideconfirm, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogFloatConfigOverrideconfirmBinding bind(View rootView) {
      return new DialogFloatConfigOverrideconfirmBinding((LinearLayout) rootView,
            require(rootView, R.id.tvCancel),
            require(rootView, R.id.tvConfigName),
            require(rootView, R.id.tvConfirm),
            require(rootView, R.id.tvOverwriteDesc));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
