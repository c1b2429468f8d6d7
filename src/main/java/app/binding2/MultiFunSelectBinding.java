package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_multi_fun_select, the record-function picker; built by dialog.MultiFunSelectInflater.
 */
public final class MultiFunSelectBinding implements ViewBinding {
   public final NestedScrollView root;
   public final LinearLayout lineGesture;
   public final LinearLayout lineStartApp;
   public final LinearLayout lineSysBack;
   public final LinearLayout lineSysHome;
   public final LinearLayout lineSysRecent;
   public final LinearLayout llTip;
   public final TextView tvClose;

   public MultiFunSelectBinding(NestedScrollView root, LinearLayout lineGesture, LinearLayout lineStartApp, LinearLayout lineSysBack, LinearLayout lineSysHome, LinearLayout lineSysRecent, LinearLayout llTip, TextView tvClose) {
      this.root = root;
      this.lineGesture = lineGesture;
      this.lineStartApp = lineStartApp;
      this.lineSysBack = lineSysBack;
      this.lineSysHome = lineSysHome;
      this.lineSysRecent = lineSysRecent;
      this.llTip = llTip;
      this.tvClose = tvClose;
   }

   @Override
   public NestedScrollView getRoot() {
      return this.root;
   }
}
