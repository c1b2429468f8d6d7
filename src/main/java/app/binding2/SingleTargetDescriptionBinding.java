package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_single_target_description, the single-target mode introduction. include
 * holds a copy of the single-mode floating panel (float_single_control) as dashboard.
 */
public final class SingleTargetDescriptionBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final Include include;

   private SingleTargetDescriptionBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.include = new Include(BindingViews.need(view, R.id.include));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static SingleTargetDescriptionBinding inflate(LayoutInflater inflater) {
      return new SingleTargetDescriptionBinding(inflater.inflate(R.layout.activity_single_target_description, null, false));
   }

   /**
    * The panel example: a frame holding the floating panel.
    */
   public static final class Include implements ViewBinding {
      public final View root;
      public final DashboardBinding dashboard;

      Include(View view) {
         this.root = view;
         this.dashboard = DashboardBinding.bindDashboard(view);
      }

      @Override
      public View getRoot() {
         return this.root;
      }
   }
}
