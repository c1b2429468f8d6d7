package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_float_menu_stop_after_layout; built by StopAfterDialog.StopAfterBindingInflater. lineStopAfter is the root.
 */
public final class StopAfterBinding implements ViewBinding {
   public final LinearLayout root;
   public final LinearLayout lineCyclesNumber;
   public final LinearLayout lineStopAfter;
   public final LinearLayout lineStopOfTime;
   public final RadioButton rbCyclesNumber;
   public final RadioButton rbIndefinitelyRun;
   public final RadioButton rbTotalTime;
   public final TextView tvCancel;
   public final TextView tvConfirm;
   public final TextView tvCyclesNumber;
   public final TextView tvRunTime;

   public StopAfterBinding(LinearLayout root, LinearLayout lineCyclesNumber, LinearLayout lineStopAfter, LinearLayout lineStopOfTime, RadioButton rbCyclesNumber, RadioButton rbIndefinitelyRun, RadioButton rbTotalTime, TextView tvCancel, TextView tvConfirm, TextView tvCyclesNumber, TextView tvRunTime) {
      this.root = root;
      this.lineCyclesNumber = lineCyclesNumber;
      this.lineStopAfter = lineStopAfter;
      this.lineStopOfTime = lineStopOfTime;
      this.rbCyclesNumber = rbCyclesNumber;
      this.rbIndefinitelyRun = rbIndefinitelyRun;
      this.rbTotalTime = rbTotalTime;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
      this.tvCyclesNumber = tvCyclesNumber;
      this.tvRunTime = tvRunTime;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
