package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_remove_ads: the toolbar and the two offers (subscription, lifetime).
 */
public final class RemoveAdsBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final LinearLayout lineSubscribe;
   public final LinearLayout lineLifetime;

   private RemoveAdsBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.lineSubscribe = BindingViews.need(view, R.id.lineSubscribe);
      this.lineLifetime = BindingViews.need(view, R.id.lineLifetime);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static RemoveAdsBinding inflate(LayoutInflater inflater) {
      return new RemoveAdsBinding(inflater.inflate(R.layout.activity_remove_ads, null, false));
   }
}
