package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_float_menu_config_save, the save page of the float save/load dialog.
 */
public final class ItemRowBinding implements ViewBinding {
   public final LinearLayout root;
   public final EditText etConfigName;
   public final TextView tvSave;
   public final TextView tvTips;

   public ItemRowBinding(LinearLayout root, EditText etConfigName, TextView tvSave, TextView tvTips) {
      this.root = root;
      this.etConfigName = etConfigName;
      this.tvSave = tvSave;
      this.tvTips = tvTips;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static ItemRowBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_menu_config_save, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ItemRowBinding bind(View rootView) {
      return new ItemRowBinding((LinearLayout) rootView,
            require(rootView, R.id.etConfigName),
            require(rootView, R.id.tvSave),
            require(rootView, R.id.tvTips));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
