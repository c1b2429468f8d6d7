package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_web_view: toolbar, load progress and the page.
 */
public final class WebViewBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final ProgressBar progressBar;
   public final WebView webView;

   private WebViewBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.progressBar = BindingViews.need(view, R.id.progressBar);
      this.webView = BindingViews.need(view, R.id.webView);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static WebViewBinding inflate(LayoutInflater inflater) {
      return new WebViewBinding(inflater.inflate(R.layout.activity_web_view, null, false));
   }
}
