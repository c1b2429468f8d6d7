package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_menu_theme: the black and white theme cards with their selection frame
 * and tag, and the demo image. Built by MenuThemeFragment.createBinding.
 */
public final class MenuThemeBinding implements ViewBinding {
   public final NestedScrollView root;
   public final FrameLayout flBlackThemeLayout;
   public final FrameLayout flWhiteThemeLayout;
   public final ImageView ivBlackThemeSelectedTag;
   public final ImageView ivMenuThemeDemo;
   public final ImageView ivWhiteThemeSelectedTag;
   public final View viewBlackThemeSelectedFrame;
   public final View viewWhiteThemeSelectedFrame;

   public MenuThemeBinding(NestedScrollView root, FrameLayout flBlackThemeLayout, FrameLayout flWhiteThemeLayout, ImageView ivBlackThemeSelectedTag, ImageView ivMenuThemeDemo, ImageView ivWhiteThemeSelectedTag, View viewBlackThemeSelectedFrame, View viewWhiteThemeSelectedFrame) {
      this.root = root;
      this.flBlackThemeLayout = flBlackThemeLayout;
      this.flWhiteThemeLayout = flWhiteThemeLayout;
      this.ivBlackThemeSelectedTag = ivBlackThemeSelectedTag;
      this.ivMenuThemeDemo = ivMenuThemeDemo;
      this.ivWhiteThemeSelectedTag = ivWhiteThemeSelectedTag;
      this.viewBlackThemeSelectedFrame = viewBlackThemeSelectedFrame;
      this.viewWhiteThemeSelectedFrame = viewWhiteThemeSelectedFrame;
   }

   @Override
   public NestedScrollView getRoot() {
      return this.root;
   }

}
