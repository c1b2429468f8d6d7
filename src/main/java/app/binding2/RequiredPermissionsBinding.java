package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_required_permissions: the accessibility and battery rows with their state
 * texts, and the close button.
 */
public final class RequiredPermissionsBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView ivClose;
   public final LinearLayout lineAccessibility;
   public final LinearLayout lineBattery;
   public final TextView tvAccessibilityState;
   public final TextView tvBatteryState;

   private RequiredPermissionsBinding(View view) {
      this.root = (LinearLayout) view;
      this.ivClose = BindingViews.need(view, R.id.ivClose);
      this.lineAccessibility = BindingViews.need(view, R.id.lineAccessibility);
      this.lineBattery = BindingViews.need(view, R.id.lineBattery);
      this.tvAccessibilityState = BindingViews.need(view, R.id.tvAccessibilityState);
      this.tvBatteryState = BindingViews.need(view, R.id.tvBatteryState);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static RequiredPermissionsBinding inflate(LayoutInflater inflater) {
      return new RequiredPermissionsBinding(inflater.inflate(R.layout.activity_required_permissions, null, false));
   }
}
