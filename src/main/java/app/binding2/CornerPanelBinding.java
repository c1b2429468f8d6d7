/*
 * Holds the views of a panel with four corner areas, a play image, a close image and a container
 * view. The root is either a LinearLayout (variant 0) or an AppBarLayout (variant 1). bindCorner
 * finds the seven children by id under an existing root and builds variant 0. The second
 * constructor builds variant 1 from views the caller already holds. getRoot and getCornerContainer
 * return stored fields, and the variant only decides which type getRoot casts the root to.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class CornerPanelBinding implements ViewBinding {
   // 0: linear layout root, 1: app bar root.
   public final int layoutVariant;
   /**
    * In variant 0 this is a RelativeLayout and in variant 1 an ImageView, so a caller of
    * getCornerContainer must know the variant before casting it.
    */
   public final View anyLayout;
   public final ImageView ivClose;
   public final LinearLayout root;
   public final RelativeLayout leftBottomLayout;
   public final RelativeLayout leftTopLayout;
   public final ImageView ivPlay;
   public final RelativeLayout rightBottomLayout;
   public final RelativeLayout rightTopLayout;

   public CornerPanelBinding(LinearLayout root, ImageView ivClose, RelativeLayout leftBottomLayout, RelativeLayout leftTopLayout, ImageView ivPlay, RelativeLayout rightBottomLayout, RelativeLayout rightTopLayout, RelativeLayout anyLayout) {
      this.layoutVariant = 0;
      this.root = root;
      this.ivClose = ivClose;
      this.leftBottomLayout = leftBottomLayout;
      this.leftTopLayout = leftTopLayout;
      this.ivPlay = ivPlay;
      this.rightBottomLayout = rightBottomLayout;
      this.rightTopLayout = rightTopLayout;
      this.anyLayout = anyLayout;
   }

   @Override
   public final View getRoot() {
      // The AppBarLayout cast holds for variant 1 because the constructor that sets 1 takes an
      // AppBarLayout root; both branches return the same field.
      switch (this.layoutVariant) {
         case 0:
            return this.root;
         default:
            return (AppBarLayout)this.root;
      }
   }
   public CornerPanelBinding(AppBarLayout root, RelativeLayout leftBottomLayout, ImageView ivClose, RelativeLayout leftTopLayout, RelativeLayout rightBottomLayout, ImageView ivPlay, ImageView anyLayout, RelativeLayout rightTopLayout) {
      this.layoutVariant = 1;
      this.root = root;
      this.leftBottomLayout = leftBottomLayout;
      this.ivClose = ivClose;
      this.leftTopLayout = leftTopLayout;
      this.rightBottomLayout = rightBottomLayout;
      this.ivPlay = ivPlay;
      this.anyLayout = anyLayout;
      this.rightTopLayout = rightTopLayout;
   }
   /**
    * The area whose corners a tap picks (rvAnyLayout).
    */
   public final View getCornerContainer() {
      return this.anyLayout;
   }

   public static CornerPanelBinding bindCorner(View rootView) {
      // ivClose is reused as the id of the current lookup, so when a step finds nothing it still
      // holds that id and the exception below names the first missing view, for example ivPlay
      // when only that child is absent.
      int ivClose = R.id.ivClose;
      ImageView closeView = (ImageView)ViewBindings.findChildViewById(rootView, ivClose);
      if(closeView!= null) {
         ivClose = R.id.ivLeftBottom;
         RelativeLayout leftBottom = (RelativeLayout)ViewBindings.findChildViewById(rootView, ivClose);
         if(leftBottom!= null) {
            ivClose = R.id.ivLeftTop;
            RelativeLayout leftTop = (RelativeLayout)ViewBindings.findChildViewById(rootView, ivClose);
            if(leftTop!= null) {
               ivClose = R.id.ivPlay;
               ImageView playView = (ImageView)ViewBindings.findChildViewById(rootView, ivClose);
               if(playView!= null) {
                  ivClose = R.id.ivRightBottom;
                  RelativeLayout rightBottom = (RelativeLayout)ViewBindings.findChildViewById(rootView, ivClose);
                  if(rightBottom!= null) {
                     ivClose = R.id.ivRightTop;
                     RelativeLayout rightTop = (RelativeLayout)ViewBindings.findChildViewById(rootView, ivClose);
                     if(rightTop!= null) {
                        ivClose = R.id.rvAnyLayout;
                        RelativeLayout anyLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, ivClose);
                        if(anyLayout!= null) {
                           // The root is cast only after every child is found, so a root that is
                           // not a LinearLayout fails with ClassCastException instead of the
                           // missing-view exception.
                           return new CornerPanelBinding((LinearLayout) rootView, closeView, leftBottom, leftTop, playView, rightBottom, rightTop, anyLayout);
                        }
                     }
                  }
               }
            }
         }
      }
      String resourceName = rootView.getResources().getResourceName(ivClose);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
