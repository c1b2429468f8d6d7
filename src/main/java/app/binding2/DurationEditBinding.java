package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_float_duration_edit; built by dialog.DurationEditBindingInflater.
 */
public final class DurationEditBinding implements ViewBinding {
   public final LinearLayout root;
   public final EditText editDurationTime;
   public final Spinner spinnerIntervalUnit;
   public final TextView tvCancel;
   public final TextView tvConfirm;
   public final TextView tvDesc;
   public final TextView tvSubDesc;
   public final TextView tvTitle;

   public DurationEditBinding(LinearLayout root, EditText editDurationTime, Spinner spinnerIntervalUnit, TextView tvCancel, TextView tvConfirm, TextView tvDesc, TextView tvSubDesc, TextView tvTitle) {
      this.root = root;
      this.editDurationTime = editDurationTime;
      this.spinnerIntervalUnit = spinnerIntervalUnit;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
      this.tvDesc = tvDesc;
      this.tvSubDesc = tvSubDesc;
      this.tvTitle = tvTitle;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
