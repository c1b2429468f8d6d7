/*
 * Holds the views of several target item layouts and tells them apart by layoutVariant. bindTarget
 * builds variant 0 from a FrameLayout with a number text and a target image. The LinearLayout
 * constructors fix variants 4 and 5, and the general constructor accepts any variant. getRoot
 * casts root to the type its variant expects, except that variant 5 and above return numberText
 * instead.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView;
import com.ga.speed.automatictap.autoclicker.clicker.views.IndicatorView;
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;

import androidx.viewbinding.ViewBindings;

public final class TargetItemBinding implements ViewBinding {
   // Which layout this binding was created for; selects the root view.
   public final int layoutVariant;
   /**
    * Typed as Object because variant 4 stores an IndicatorView here while variants 0 and 5 store a
    * layout.
    */
   public final Object indicatorView;
   public final View targetImage;
   public final ViewGroup root;
   public final View numberText;

   @Override
   public final View getRoot() {
      switch (this.layoutVariant) {
         case 0:
            return (FrameLayout)this.root;
         case 1:
            return (FrameLayout)this.root;
         case 2:
            return (ConstraintLayout)this.root;
         case 3:
            return (LinearLayout)this.root;
         case 4:
            return (LinearLayout)this.root;
         default:
            return (LinearLayout)this.numberText;
      }
   }
   /**
    * layoutVariant must match root's type: 0 or 1 FrameLayout, 2 ConstraintLayout, 3 or 4 LinearLayout;
    * otherwise getRoot throws ClassCastException. 5 or more returns numberText cast to
    * LinearLayout.
    */
   public TargetItemBinding(ViewGroup root, Object indicatorView, View numberText, View targetImage, int layoutVariant) {
      this.layoutVariant = layoutVariant;
      this.root = root;
      this.indicatorView = indicatorView;
      this.numberText = numberText;
      this.targetImage = targetImage;
   }

   public TargetItemBinding(LinearLayout root, IndicatorView indicatorView, ImageView imageView, TextView numberText, ViewPager2 targetImage) {
      this.layoutVariant = 4;
      this.root = root;
      this.indicatorView = indicatorView;
      this.numberText = numberText;
      this.targetImage = targetImage;
   }


   public TargetItemBinding(LinearLayout root, LinearLayout indicatorView, FrameLayout numberText, FrameLayout targetImage) {
      this.layoutVariant = 5;
      // Fields are filled out of parameter order: root goes into numberText, the parameter named
      // numberText into root, and indicatorView and targetImage swap; since getRoot returns
      // numberText for variant 5, it yields the first argument, a LinearLayout.
      this.numberText = root;
      this.targetImage = indicatorView;
      this.root = numberText;
      this.indicatorView = targetImage;
   }

   /**
    * The target image of variants 0 and 1.
    */
   public final GASkinImageView getTargetView() {
      // On variant 4 targetImage holds a ViewPager2, so this cast throws ClassCastException there.
      return (GASkinImageView)this.targetImage;
   }

   public static TargetItemBinding bindTarget(View view) {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view exception.
      FrameLayout layout = (FrameLayout)view;
      int id = R.id.number;
      StrokeTextView number = (StrokeTextView)ViewBindings.findChildViewById(view, id);
      if (number != null) {
         id = R.id.target;
         GASkinImageView target = (GASkinImageView)ViewBindings.findChildViewById(view, id);
         if (target != null) {
            return new TargetItemBinding(layout, layout, number, target, 0);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
