/*
 * Holds a LinearLayout root, a nested ToolbarBinding, an inner LinearLayout panel and a
 * RecyclerView, all passed in by the caller; getRoot returns the outer root, not the toolbar's or
 * panel's view.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
   public final LinearLayout panel;
   public final RecyclerView recyclerView;
   public final LinearLayout root;
   public final ToolbarBinding toolbar;

   public RecyclerPanelBinding(LinearLayout root, ToolbarBinding toolbar, LinearLayout panel, RecyclerView recyclerView) {
      this.root = root;
      this.toolbar = toolbar;
      this.panel = panel;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
