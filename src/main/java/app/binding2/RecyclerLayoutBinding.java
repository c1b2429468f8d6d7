package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.binding.TargetImageBinding;

/**
 * Binds activity_language_guide_page (RelativeLayout root, swipeBar) and activity_language_settings
 * (LinearLayout root, toolbar); the other of the two nested bindings is null. getRoot always
 * returns the root, never a nested binding's root.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
   public final ViewGroup root;
   public final RecyclerView recyclerView;
   public final TargetImageBinding swipeBar;
   public final ToolbarBinding toolbar;

   public RecyclerLayoutBinding(RelativeLayout root, TargetImageBinding swipeBar, RecyclerView recyclerView) {
      this.root = root;
      this.swipeBar = swipeBar;
      this.toolbar = null;
      this.recyclerView = recyclerView;
   }

   public RecyclerLayoutBinding(LinearLayout root, ToolbarBinding toolbar, RecyclerView recyclerView) {
      this.root = root;
      this.swipeBar = null;
      this.toolbar = toolbar;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
