package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_float_number_edit; built by dialog.FloatNumberEditInflater.
 */
public final class NumberEditBinding implements ViewBinding {
   public final LinearLayout root;
   public final EditText editNumber;
   public final TextView tvCancel;
   public final TextView tvConfirm;
   public final TextView tvDesc;
   public final TextView tvNumberUnit;
   public final TextView tvSubDesc;
   public final TextView tvSubRemark;
   public final TextView tvTitle;

   public NumberEditBinding(LinearLayout root, EditText editNumber, TextView tvCancel, TextView tvConfirm, TextView tvDesc, TextView tvNumberUnit, TextView tvSubDesc, TextView tvSubRemark, TextView tvTitle) {
      this.root = root;
      this.editNumber = editNumber;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
      this.tvDesc = tvDesc;
      this.tvNumberUnit = tvNumberUnit;
      this.tvSubDesc = tvSubDesc;
      this.tvSubRemark = tvSubRemark;
      this.tvTitle = tvTitle;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
