package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_fill_buy_skin: the toolbar and the frame that holds the skin store page.
 */
public final class FillBuySkinBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final FrameLayout flContainer;

   private FillBuySkinBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.flContainer = BindingViews.need(view, R.id.flContainer);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static FillBuySkinBinding inflate(LayoutInflater inflater) {
      return new FillBuySkinBinding(inflater.inflate(R.layout.activity_fill_buy_skin, null, false));
   }
}
