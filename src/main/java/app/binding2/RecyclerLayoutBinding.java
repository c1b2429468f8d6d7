package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.TargetImageBinding;

/**
 * getRoot always returns the RelativeLayout root, never the nested swipeBar binding's root.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
   public final RelativeLayout root;
   public final RecyclerView recyclerView;
   public final TargetImageBinding swipeBar;

   public RecyclerLayoutBinding(RelativeLayout root, TargetImageBinding swipeBar, RecyclerView recyclerView) {
      this.root = root;
      this.swipeBar = swipeBar;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
