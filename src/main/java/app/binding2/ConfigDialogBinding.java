package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of dialog_create_or_select_config_layout: saved configs of a mode to pick from, or
 * create a new one.
 */
public final class ConfigDialogBinding implements ViewBinding {
   public final LinearLayout root;
   public final RecyclerView rvConfig;
   public final ProgressBar proLoading;
   public final TextView tvCreateConfig;
   public final TextView tvMoreConfig;

   public ConfigDialogBinding(LinearLayout root, RecyclerView rvConfig, ProgressBar proLoading, TextView tvCreateConfig, TextView tvMoreConfig) {
      this.root = root;
      this.rvConfig = rvConfig;
      this.proLoading = proLoading;
      this.tvCreateConfig = tvCreateConfig;
      this.tvMoreConfig = tvMoreConfig;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static ConfigDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ConfigDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_create_or_select_config_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ConfigDialogBinding bind(View rootView) {
      return new ConfigDialogBinding((LinearLayout) rootView,
            require(rootView, R.id.rvConfig),
            require(rootView, R.id.proLoading),
            require(rootView, R.id.tvCreateConfig),
            require(rootView, R.id.tvMoreConfig));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
