/*
 * Holds the views of small overlay layouts in four shapes. bindClickStatus builds variant 0 from a
 * status image and a target id text. bindSwipeButtons builds variant 1 from two nested
 * NumberTargetBindings, and bindCusTitle builds variant 3 from a back image and a title under an
 * AppBarLayout. The FrameLayout constructor gives variant 2. Each bind method finds children by id
 * under an existing root, keeps the id of the current lookup so a failure names it, and passes the
 * root as both root and secondaryRoot.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.binding.NumberTargetBinding;
import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView;
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class OverlayBinding implements ViewBinding {
   // 0 and 1: relative layout root, 2: frame root, 3: app bar root.
   public final int layoutVariant;
   public final ViewGroup root;
   /**
    * Typed as Object because variants 0, 2 and 3 store an image view here while variant 1 stores
    * the swipe end NumberTargetBinding; callers cast it according to layoutVariant, and targetText
    * follows the same pattern.
    */
   public final Object clickStatusImage;
   public final ViewGroup secondaryRoot;
   public final Object targetText;

   public OverlayBinding(FrameLayout root, FrameLayout secondaryRoot, StrokeTextView targetText, ImageView clickStatusImage) {
      this.layoutVariant = 2;
      this.root = root;
      this.secondaryRoot = secondaryRoot;
      this.targetText = targetText;
      this.clickStatusImage = clickStatusImage;
   }

   @Override
   public final View getRoot() {
      // Each constructor sets the variant that matches its root parameter's type, so the cast
      // chosen here succeeds for any instance built through them.
      switch (this.layoutVariant) {
         case 0:
            return (RelativeLayout)this.root;
         case 1:
            return (RelativeLayout)this.root;
         case 2:
            return (FrameLayout)this.root;
         default:
            return (AppBarLayout)this.root;
      }
   }
   public OverlayBinding(AppBarLayout root, AppBarLayout secondaryRoot, ImageView clickStatusImage, StrokeTextView targetText) {
      this.layoutVariant = 3;
      this.root = root;
      this.secondaryRoot = secondaryRoot;
      this.clickStatusImage = clickStatusImage;
      this.targetText = targetText;
   }

   public OverlayBinding(RelativeLayout root, GASkinImageView clickStatusImage, RelativeLayout secondaryRoot, StrokeTextView targetText) {
      this.layoutVariant = 0;
      this.root = root;
      this.clickStatusImage = clickStatusImage;
      this.secondaryRoot = secondaryRoot;
      this.targetText = targetText;
   }
   public OverlayBinding(RelativeLayout root, NumberTargetBinding clickStatusImage, NumberTargetBinding targetText, RelativeLayout secondaryRoot) {
      this.layoutVariant = 1;
      this.root = root;
      this.clickStatusImage = clickStatusImage;
      this.targetText = targetText;
      this.secondaryRoot = secondaryRoot;
   }
   public static OverlayBinding bindClickStatus(View rootView) {
      int clickStatusImage = R.id.ivClickStatus;
      GASkinImageView statusImage = (GASkinImageView)ViewBindings.findChildViewById(rootView, clickStatusImage);
      if(statusImage!= null)
      {
         // The cast comes after the status image is found, so a root without ivClickStatus reports
         // that id instead of failing the cast.
         RelativeLayout layout = (RelativeLayout)rootView;
         clickStatusImage = R.id.tvTargetId;
         StrokeTextView targetIdText = (StrokeTextView)ViewBindings.findChildViewById(rootView, clickStatusImage);
         if(targetIdText!= null)
            return new OverlayBinding(layout, statusImage, layout, targetIdText);
      }
      String resourceName = rootView.getResources().getResourceName(clickStatusImage);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static OverlayBinding bindSwipeButtons(View rootView) {
      int clickStatusImage = R.id.inSwipeEnd;
      View swipeEndView = ViewBindings.findChildViewById(rootView, clickStatusImage);
      if(swipeEndView!= null)
      {
         NumberTargetBinding swipeEnd = NumberTargetBinding.bindNumberTarget(swipeEndView);
         clickStatusImage = R.id.inSwipeStart;
         View swipeStartView = ViewBindings.findChildViewById(rootView, clickStatusImage);
         if(swipeStartView!= null)
         {
            NumberTargetBinding swipeStart = NumberTargetBinding.bindNumberTarget(swipeStartView);
            RelativeLayout layout = (RelativeLayout) rootView;
            // The end binding goes into clickStatusImage and the start binding into targetText,
            // following the variant 1 constructor's order; swapping them still compiles because
            // both parameters share one type.
            return new OverlayBinding(layout, swipeEnd, swipeStart, layout);
         }
      }
      String resourceName = rootView.getResources().getResourceName(clickStatusImage);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
   public static OverlayBinding bindCusTitle(View rootView) {
      // The cast comes before any lookup, so a root that is not an AppBarLayout throws
      // ClassCastException even when every child is present.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;
      int clickStatusImage = R.id.rlCusBack;
      ImageView backImage = (ImageView)ViewBindings.findChildViewById(rootView, clickStatusImage);
      if(backImage!= null) {
         clickStatusImage = R.id.toolbar;
         RelativeLayout toolbar = (RelativeLayout)ViewBindings.findChildViewById(rootView, clickStatusImage);
         // The toolbar must be present for the method to succeed; when it is absent, the exception
         // names toolbar.
         if(toolbar!= null) {
            clickStatusImage = R.id.tvCusTitle;
            StrokeTextView titleText = (StrokeTextView) ViewBindings.findChildViewById(rootView, clickStatusImage);
            if(titleText!= null) {
               return new OverlayBinding(appBarLayout, appBarLayout, backImage, titleText);
            }
         }
      }
      String resourceName = rootView.getResources().getResourceName(clickStatusImage);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
