/*
 * Holds one of two layouts that share five generic fields. Variant 0, from bindToolbar or bind,
 * has an AppBarLayout root, back and reset images, a RelativeLayout toolbar and a title. Variant
 * 1, from bindSwipeLayout, has two TargetItemBindings and a line view under a RelativeLayout root.
 * Each group of getters casts the shared fields to its own variant's types and works only on that
 * variant.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
   // 0: app bar toolbar layout, 1: swipe line layout.
   public final int layoutVariant;
   public final View leftIcon;
   public final Object swipeEndHolder;
   public final Object swipeStartHolder;
   public final View titleView;
   public final RelativeLayout toolbarLayout;

   /**
    * Parameters and fields do not match by name: the first argument becomes toolbarLayout, the one
    * named toolbarLayout becomes leftIcon, and targetItemBinding becomes swipeEndHolder;
    * bindSwipeLayout passes root, end, start, line view and root, so getEndHolder, getStartHolder
    * and getSwipeLineLayout return the end holder, the start holder and the line view.
    */
   public ToolbarBinding(RelativeLayout toolbar, TargetItemBinding targetItemBinding, TargetItemBinding targetItemBindingEnd, RelativeLayout toolbarLayout, RelativeLayout titleView) {
      this.layoutVariant = 1;
      this.toolbarLayout = toolbar;
      this.swipeEndHolder = targetItemBinding;
      this.swipeStartHolder = targetItemBindingEnd;
      this.leftIcon = toolbarLayout;
      this.titleView = titleView;
   }

   @Override
   public final View getRoot() {
      switch (this.layoutVariant) {
         case 0:
            // Variant 0 keeps its AppBarLayout root in swipeEndHolder, so the root is read from
            // there.
            return (AppBarLayout)this.swipeEndHolder;
         default:
            return this.toolbarLayout;
      }
   }
   public ToolbarBinding(AppBarLayout swipeEndHolder, ImageView swipeStartHolder, ImageView leftIcon, RelativeLayout toolbarLayout, TextView titleView) {
      this.layoutVariant = 0;
      this.swipeEndHolder = swipeEndHolder;
      this.swipeStartHolder = swipeStartHolder;
      this.leftIcon = leftIcon;
      this.toolbarLayout = toolbarLayout;
      this.titleView = titleView;
   }
   // Names of the toolbar views of variant 0 (bindToolbar).
   public final TextView getTvTitle() {
      // On variant 1 titleView holds the RelativeLayout root, so this cast throws
      // ClassCastException; getIvBack and getIvRight fail there too because their fields hold a
      // TargetItemBinding and the line layout.
      return (TextView)this.titleView;
   }

   public final ImageView getIvBack() {
      return (ImageView)this.swipeStartHolder;
   }

   public final ImageView getIvRight() {
      return (ImageView)this.leftIcon;
   }

   // Names of the swipe views of variant 1 (bindSwipeLayout).
   public final TargetItemBinding getStartHolder() {
      // On variant 0 swipeStartHolder holds the back image, so this cast throws
      // ClassCastException; getEndHolder fails there too because swipeEndHolder holds the
      // AppBarLayout.
      return (TargetItemBinding)this.swipeStartHolder;
   }

   public final TargetItemBinding getEndHolder() {
      return (TargetItemBinding)this.swipeEndHolder;
   }

   public final ViewGroup getSwipeLayout() {
      return this.toolbarLayout;
   }

   public final View getSwipeLineLayout() {
      return this.leftIcon;
   }

   public static ToolbarBinding bind(View rootView) {
      return bindToolbar(rootView);
   }

   public static ToolbarBinding bindToolbar(View rootView) {
      // The cast comes before every lookup, so a root that is not an AppBarLayout throws
      // ClassCastException before any child is checked.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;
      int id = R.id.ivBack;
      ImageView ivBack = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if(ivBack != null)
      {
         id = R.id.ivReset;
         ImageView ivReset = (ImageView)ViewBindings.findChildViewById(rootView, id);
         if(ivReset != null)
         {
            id = R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
            if(toolbar != null)
            {
               id = R.id.tvTitle;
               TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
               if(tvTitle != null)
                  return new ToolbarBinding(appBarLayout, ivBack, ivReset, toolbar, tvTitle);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }
   public static ToolbarBinding bindSwipeLayout(View rootView) {
      int swipeLeft = R.id.inSwipeEnd;
      View swipeEndView = ViewBindings.findChildViewById(rootView, swipeLeft);
      if(swipeEndView!= null)
      {
         // Each holder is bound with bindTarget, which casts its view to FrameLayout, as soon as
         // it is found, so the end holder is bound before inSwipeStart is looked up.
         TargetItemBinding swipeEnd = TargetItemBinding.bindTarget(swipeEndView);
         swipeLeft = R.id.inSwipeStart;
         View swipeStartView = ViewBindings.findChildViewById(rootView, swipeLeft);
         if(swipeStartView!= null)
         {
            TargetItemBinding swipeStart = TargetItemBinding.bindTarget(swipeStartView);
            swipeLeft = R.id.rlLineView;
            RelativeLayout lineView = (RelativeLayout)ViewBindings.findChildViewById(rootView, swipeLeft);
            if(lineView!= null)
            {
               RelativeLayout root = (RelativeLayout) rootView;
               return new ToolbarBinding(root, swipeEnd, swipeStart, lineView, root);
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(swipeLeft)));
   }
}
