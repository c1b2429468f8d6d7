/*
 * Inflates the float_mini_panel layout and wraps its FrameLayout root; inflate passes that one
 * view as both root and rootFrame, so getRoot, getArrow and getRotateView all return the same
 * frame.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

public final class FloatMiniPanelBinding implements ViewBinding {
   public final FrameLayout root;
   public final FrameLayout rootFrame;

   public FloatMiniPanelBinding(FrameLayout root, FrameLayout rootFrame) {
      this.root = root;
      this.rootFrame = rootFrame;
   }

   public static FloatMiniPanelBinding inflate(LayoutInflater inflater) {
      // A null parent with attachToRoot false leaves the inflated view detached, so the caller
      // must add it to a window or container itself.
      View rootView = inflater.inflate(R.layout.float_mini_panel, null, false);
      if(rootView!= null)
         return new FloatMiniPanelBinding((FrameLayout) rootView, (FrameLayout) rootView);
      else
         throw new NullPointerException("rootView");
   }

   /**
    * The view that turns with the panel's edge (the root frame).
    */
   public final FrameLayout getArrow() {
      return this.rootFrame;
   }

   public final FrameLayout getRotateView() {
      return this.rootFrame;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
