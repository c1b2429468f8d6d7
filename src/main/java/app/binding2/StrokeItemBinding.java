/*
 * Keeps the LinearLayout root of a row built from StrokeTextViews and returns it from getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;

public final class StrokeItemBinding implements ViewBinding {
   public final LinearLayout root;

   public StrokeItemBinding(LinearLayout root, StrokeTextView title, StrokeTextView subtitle, StrokeTextView content, StrokeTextView center) {
      this.root = root;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
