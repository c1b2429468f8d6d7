/*
 * Wraps a RelativeLayout root and one TextView supplied by the caller, and returns the root from
 * getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
   public final RelativeLayout root;
   public final TextView titleText;

   public RelativeTextBinding(RelativeLayout root, TextView titleText) {
      this.root = root;
      this.titleText = titleText;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
