package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
   // Which layout this binding was created for; every variant uses the same root.
   public final int layoutVariant;
   public final LinearLayout root;
   public final LinearLayout rowLayout;

   /**
    * root and rowLayout are both LinearLayout, so swapped arguments compile; getRoot always
    * returns the first.
    */
   public SwitchRowBinding(LinearLayout root, LinearLayout rowLayout, int layoutVariant) {
      this.layoutVariant = layoutVariant;
      this.root = root;
      this.rowLayout = rowLayout;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
