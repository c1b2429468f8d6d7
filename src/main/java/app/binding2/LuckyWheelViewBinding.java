package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.LuckyPanelView;

/**
 * Binding of activity_lucky_wheel_view: the prize panel and the spin/stop button.
 */
public final class LuckyWheelViewBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final LuckyPanelView panelView;
   public final TextView tvSpin;

   private LuckyWheelViewBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.panelView = BindingViews.need(view, R.id.panelView);
      this.tvSpin = BindingViews.need(view, R.id.tvSpin);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static LuckyWheelViewBinding inflate(LayoutInflater inflater) {
      return new LuckyWheelViewBinding(inflater.inflate(R.layout.activity_lucky_wheel_view, null, false));
   }
}
