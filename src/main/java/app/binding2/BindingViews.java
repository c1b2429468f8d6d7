package app.binding2;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Lookups shared by the screen bindings of this package: a required child view, or the
 * "Missing required view" error that generated bindings throw.
 */
final class BindingViews {
   private BindingViews() {
   }

   @SuppressWarnings("unchecked")
   static <T extends View> T need(View rootView, int id) {
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return (T) view;
   }
}
