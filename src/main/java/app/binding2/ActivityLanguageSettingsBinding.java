package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_language_settings: toolbar (inToolbar) and the language list (rvLanguage).
 */
public final class ActivityLanguageSettingsBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding toolbar;
   public final RecyclerView recyclerView;

   public ActivityLanguageSettingsBinding(LinearLayout root, ToolbarBinding toolbar, RecyclerView recyclerView) {
      this.root = root;
      this.toolbar = toolbar;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
