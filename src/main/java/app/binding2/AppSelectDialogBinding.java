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
 * View binding of dialog_app_select_layout: the app grid of the bind-to-app bottom sheet.
 */
public final class AppSelectDialogBinding implements ViewBinding {
   public final LinearLayout root;
   public final RecyclerView rvAppSelectList;
   public final ProgressBar proLoading;
   public final TextView tvConfirm;

   public AppSelectDialogBinding(LinearLayout root, RecyclerView rvAppSelectList, ProgressBar proLoading, TextView tvConfirm) {
      this.root = root;
      this.rvAppSelectList = rvAppSelectList;
      this.proLoading = proLoading;
      this.tvConfirm = tvConfirm;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static AppSelectDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static AppSelectDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_app_select_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static AppSelectDialogBinding bind(View rootView) {
      return new AppSelectDialogBinding((LinearLayout) rootView,
            require(rootView, R.id.rvAppSelectList),
            require(rootView, R.id.proLoading),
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
