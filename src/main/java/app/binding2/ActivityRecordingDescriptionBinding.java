package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_recording_description: the toolbar only.
 */
public final class ActivityRecordingDescriptionBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding toolbar;

   public ActivityRecordingDescriptionBinding(LinearLayout root, ToolbarBinding toolbar) {
      this.root = root;
      this.toolbar = toolbar;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
