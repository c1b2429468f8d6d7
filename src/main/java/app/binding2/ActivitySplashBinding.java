package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binds activity_welcome, the splash screen: tvLoading shows the loading text with its dots.
 */
public final class ActivitySplashBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final TextView tvLoading;

   public ActivitySplashBinding(FrameLayout rootView, TextView tvLoading) {
      this.rootView = rootView;
      this.tvLoading = tvLoading;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ActivitySplashBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_welcome, null, false);
      TextView tvLoading = ViewBindings.findChildViewById(root, R.id.tvLoading);
      if (tvLoading == null) {
         throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.tvLoading));
      }
      return new ActivitySplashBinding((FrameLayout) root, tvLoading);
   }
}
