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
 * View binding of dialog_float_menu_config_loading, the load page of the float save/load dialog.
 */
public final class ListBinding implements ViewBinding {
   public final LinearLayout root;
   public final ProgressBar loadingView;
   public final RecyclerView rvConfig;
   public final TextView tvClose;
   public final TextView tvMoreConfig;

   public ListBinding(LinearLayout root, ProgressBar loadingView, RecyclerView rvConfig, TextView tvClose, TextView tvMoreConfig) {
      this.root = root;
      this.loadingView = loadingView;
      this.rvConfig = rvConfig;
      this.tvClose = tvClose;
      this.tvMoreConfig = tvMoreConfig;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static ListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_float_menu_config_loading, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ListBinding bind(View rootView) {
      return new ListBinding((LinearLayout) rootView,
            require(rootView, R.id.loadingView),
            require(rootView, R.id.rvConfig),
            require(rootView, R.id.tvClose),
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
