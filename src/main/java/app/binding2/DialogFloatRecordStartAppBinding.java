package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_float_start_app_layout; built by dialog.FloatRecordStartAppBindingInflater.
 */
public final class DialogFloatRecordStartAppBinding implements ViewBinding {
   public final LinearLayout root;
   public final ProgressBar proLoading;
   public final RecyclerView rvAppList;
   public final TextView tvCancel;
   public final TextView tvConfirm;

   public DialogFloatRecordStartAppBinding(LinearLayout root, ProgressBar proLoading, RecyclerView rvAppList, TextView tvCancel, TextView tvConfirm) {
      this.root = root;
      this.proLoading = proLoading;
      this.rvAppList = rvAppList;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
