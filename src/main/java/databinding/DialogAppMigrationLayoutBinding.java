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
 * View binding of dialog_app_migration_layout ("the app has moved").
 */
public final class DialogAppMigrationLayoutBinding implements ViewBinding {
   public final LinearLayout root;
   public final TextView tvCancel;
   public final TextView tvDownload;

   public DialogAppMigrationLayoutBinding(LinearLayout root, TextView tvCancel, TextView tvDownload) {
      this.root = root;
      this.tvCancel = tvCancel;
      this.tvDownload = tvDownload;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static DialogAppMigrationLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogAppMigrationLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_app_migration_layout, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DialogAppMigrationLayoutBinding bind(View rootView) {
      return new DialogAppMigrationLayoutBinding((LinearLayout) rootView,
            require(rootView, R.id.tvCancel),
            require(rootView, R.id.tvDownload));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
