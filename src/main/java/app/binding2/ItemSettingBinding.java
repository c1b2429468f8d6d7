/*
 * Holds the views of a setting row under a LinearLayout root: a title, three images, three nested
 * LinearLayouts and two divider views. The constructor stores every argument as given, including
 * the caller's layoutVariant, and getRoot returns root whatever that value is.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemSettingBinding implements ViewBinding {
   // Which layout this binding was created for; every variant uses the same root.
   public final int layoutVariant;
   public final ImageView imageEnd;
   public final ImageView imageMiddle;
   public final ImageView imageStart;
   public final LinearLayout layoutCenter;
   public final LinearLayout layoutLeft;
   public final LinearLayout layoutRight;
   /**
    * The constructor checks no argument, so a null child is stored as null and fails only when a
    * caller uses it.
    */
   public final View dividerBottom;
   public final View dividerTop;
   public final LinearLayout root;
   public final TextView titleText;

   public ItemSettingBinding(LinearLayout root, ImageView imageStart, ImageView imageMiddle, ImageView imageEnd, LinearLayout layoutLeft, LinearLayout layoutCenter, LinearLayout layoutRight, TextView titleText, View dividerTop, View dividerBottom, int layoutVariant) {
      this.layoutVariant = layoutVariant;
      this.root = root;
      this.imageStart = imageStart;
      this.imageMiddle = imageMiddle;
      this.imageEnd = imageEnd;
      this.layoutLeft = layoutLeft;
      this.layoutCenter = layoutCenter;
      this.layoutRight = layoutRight;
      this.titleText = titleText;
      this.dividerTop = dividerTop;
      this.dividerBottom = dividerBottom;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
