package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_float_close_confirm; built by dialog.FloatCloseConfirmBindingInflater.
 */
public final class DialogFloatCloseConfirmBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView tvCancel;
   public final TextView tvOK;
   public final TextView tvSave;

   public DialogFloatCloseConfirmBinding(LinearLayout root, ImageView tvCancel, TextView tvOK, TextView tvSave) {
      this.root = root;
      this.tvCancel = tvCancel;
      this.tvOK = tvOK;
      this.tvSave = tvSave;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
