package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_multi_target_description, the multi-target (and sync) mode introduction.
 */
public final class MultiTargetDescriptionBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final TargetStatus inTargetStatus;

   private MultiTargetDescriptionBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.inTargetStatus = new TargetStatus(BindingViews.need(view, R.id.inTargetStatus));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static MultiTargetDescriptionBinding inflate(LayoutInflater inflater) {
      return new MultiTargetDescriptionBinding(inflater.inflate(R.layout.activity_multi_target_description, null, false));
   }

   /**
    * The target status examples; lineDisabledLayout explains the disabled state.
    */
   public static final class TargetStatus implements ViewBinding {
      public final LinearLayout root;
      public final LinearLayout lineDisabledLayout;

      TargetStatus(View view) {
         this.root = (LinearLayout) view;
         this.lineDisabledLayout = BindingViews.need(view, R.id.lineDisabledLayout);
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }
}
