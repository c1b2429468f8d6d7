package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds activity_main: the tab fragments live in fragmentContainer, bottomNav switches them.
 */
public final class ActivityMainBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final FrameLayout fragmentContainer;
   public final BottomNavigationView bottomNav;

   public ActivityMainBinding(LinearLayout rootView, FrameLayout fragmentContainer, BottomNavigationView bottomNav) {
      this.rootView = rootView;
      this.fragmentContainer = fragmentContainer;
      this.bottomNav = bottomNav;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   public static ActivityMainBinding inflate(LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_main, null, false);
      int id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(root, id);
      if (fragmentContainer != null) {
         id = R.id.bottomNav;
         BottomNavigationView bottomNav = ViewBindings.findChildViewById(root, id);
         if (bottomNav != null) {
            return new ActivityMainBinding((LinearLayout) root, fragmentContainer, bottomNav);
         }
      }
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
   }
}
