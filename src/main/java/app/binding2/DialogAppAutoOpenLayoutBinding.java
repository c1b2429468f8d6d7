package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_app_auto_open_layout: the app, "open nothing", the config it opens and
 * the saved configs to choose from, cancel and confirm.
 */
public final class DialogAppAutoOpenLayoutBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView tvAppName;
   public final LinearLayout lineNoConfig;
   public final TextView tvSelectedConfig;
   public final RecyclerView rvConfig;
   public final TextView tvCancel;
   public final TextView tvConfirm;

   public DialogAppAutoOpenLayoutBinding(LinearLayout root, TextView tvAppName, LinearLayout lineNoConfig, TextView tvSelectedConfig, RecyclerView rvConfig, TextView tvCancel, TextView tvConfirm) {
      this.root = root;
      this.tvAppName = tvAppName;
      this.lineNoConfig = lineNoConfig;
      this.tvSelectedConfig = tvSelectedConfig;
      this.rvConfig = rvConfig;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogAppAutoOpenLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogAppAutoOpenLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_app_auto_open_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogAppAutoOpenLayoutBinding bind(View rootView) {
      return new DialogAppAutoOpenLayoutBinding((LinearLayout) rootView,
            require(rootView, R.id.tvAppName),
            require(rootView, R.id.lineNoConfig),
            require(rootView, R.id.tvSelectedConfig),
            require(rootView, R.id.rvConfig),
            require(rootView, R.id.tvCancel),
            require(rootView, R.id.tvConfirm));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
