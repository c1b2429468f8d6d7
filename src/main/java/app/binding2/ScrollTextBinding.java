/*
 * Wraps a NestedScrollView and a TextView given by the caller; the scroll view itself is the
 * binding's root, so getRoot returns it.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {
   public final TextView contentText;
   public final NestedScrollView scrollView;

   public ScrollTextBinding(NestedScrollView scrollView, TextView contentText) {
      this.scrollView = scrollView;
      this.contentText = contentText;
   }

   @Override
   public final View getRoot() {
      return this.scrollView;
   }
}
