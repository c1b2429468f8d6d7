/*
 * Holds the views of a dashboard layout, namely a dashboard row, a content frame and seven
 * controls, for three root types: AppBarLayout (variant 0), FrameLayout (variant 1) and
 * LinearLayout (variant 2). bindDashboard, reached directly or through bind, finds the row and
 * controls under an existing FrameLayout and builds variant 1. getRoot picks its result by
 * variant, while getContentLayout and getContainerLayout return the contentFrame and root fields
 * unchanged.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class DashboardBinding implements ViewBinding {
   // 0: app bar root, 1: frame root, 2: linear layout root.
   public final int layoutVariant;
   public final LinearLayout dashboardLayout;
   public final ViewGroup contentFrame;
   public final ViewGroup root;
   public final ImageView ivBackHome;
   public final ImageView ivCloseOkAuto;
   public final ImageView ivCollapsed;
   /**
    * Typed as View because variant 0 passes a RelativeLayout here while the other constructors
    * pass an ImageView or View; ivExpand, ivLaunchSolution and ivSetting likewise receive a View,
    * LinearLayout or TextView in some variants.
    */
   public final View ivSaveConfig;
   public final View ivExpand;
   public final View ivLaunchSolution;
   public final View ivSetting;

   public DashboardBinding(FrameLayout root, LinearLayout dashboardLayout, FrameLayout contentFrame, ImageView ivBackHome, ImageView ivCloseOkAuto, ImageView ivCollapsed, ImageView ivExpand, ImageView ivLaunchSolution, ImageView ivSaveConfig, ImageView ivSetting) {
      this.layoutVariant = 1;
      this.root = root;
      this.dashboardLayout = dashboardLayout;
      this.contentFrame = contentFrame;
      this.ivBackHome = ivBackHome;
      this.ivCloseOkAuto = ivCloseOkAuto;
      this.ivCollapsed = ivCollapsed;
      this.ivExpand = ivExpand;
      this.ivLaunchSolution = ivLaunchSolution;
      this.ivSaveConfig = ivSaveConfig;
      this.ivSetting = ivSetting;
   }

   public DashboardBinding(LinearLayout dashboardLayout, ImageView ivBackHome, ImageView ivCloseOkAuto, ImageView ivCollapsed, LinearLayout contentFrame, LinearLayout ivLaunchSolution, LinearLayout root, TextView ivSetting, View ivExpand, View ivSaveConfig) {
      this.layoutVariant = 2;
      this.dashboardLayout = dashboardLayout;
      this.ivBackHome = ivBackHome;
      this.ivCloseOkAuto = ivCloseOkAuto;
      this.ivCollapsed = ivCollapsed;
      this.contentFrame = contentFrame;
      this.ivLaunchSolution = ivLaunchSolution;
      this.root = root;
      this.ivSetting = ivSetting;
      this.ivExpand = ivExpand;
      this.ivSaveConfig = ivSaveConfig;
   }

   public DashboardBinding(AppBarLayout root, ImageView ivBackHome, ImageView ivCloseOkAuto, ImageView ivCollapsed, ImageView ivExpand, LinearLayout dashboardLayout, LinearLayout contentFrame, LinearLayout ivLaunchSolution, RelativeLayout ivSaveConfig, TextView ivSetting) {
      this.layoutVariant = 0;
      this.root = root;
      this.ivBackHome = ivBackHome;
      this.ivCloseOkAuto = ivCloseOkAuto;
      this.ivCollapsed = ivCollapsed;
      this.ivExpand = ivExpand;
      this.dashboardLayout = dashboardLayout;
      this.contentFrame = contentFrame;
      this.ivLaunchSolution = ivLaunchSolution;
      this.ivSaveConfig = ivSaveConfig;
      this.ivSetting = ivSetting;
   }

   @Override
   public final View getRoot() {
      // For variant 2 the result is dashboardLayout, not root, so getRoot and getContainerLayout
      // can return different views there; for variant 1, as built by bindDashboard, getRoot,
      // getContentLayout and getContainerLayout all return the same FrameLayout.
      switch (this.layoutVariant) {
         case 0:
            return (AppBarLayout)this.root;
         case 1:
            return (FrameLayout)this.root;
         default:
            return this.dashboardLayout;
      }
   }
   /**
    * The frame that holds the panel (contentFrame; variant 1 passes its root here).
    */
   public final ViewGroup getContentLayout() {
      return this.contentFrame;
   }

   /**
    * The root that goes into the floating window.
    */
   public final ViewGroup getContainerLayout() {
      return this.root;
   }

   public static DashboardBinding bind(View view) {
      return bindDashboard(view);
   }

   public static DashboardBinding bindDashboard(View view) {
      // id is overwritten before each lookup, so on failure it holds the first id that was not
      // found and the message names that view.
      int id = R.id.dashboard;
      LinearLayout dashboard = (LinearLayout)ViewBindings.findChildViewById(view, id);
      if (dashboard != null) {
         // This cast runs only once the dashboard row is found, so a view without that row gets
         // the missing-view exception whatever its type, while a non-frame view that has the row
         // fails here with ClassCastException.
         FrameLayout frameLayout = (FrameLayout)view;
         id = R.id.ivBackHome;
         ImageView ivBackHome = (ImageView)ViewBindings.findChildViewById(view, id);
         if (ivBackHome != null) {
            id = R.id.ivCloseOkAuto;
            ImageView ivCloseOkAuto = (ImageView)ViewBindings.findChildViewById(view, id);
            if (ivCloseOkAuto != null) {
               id = R.id.ivCollapsed;
               ImageView ivCollapsed = (ImageView)ViewBindings.findChildViewById(view, id);
               if (ivCollapsed != null) {
                  id = R.id.ivExpand;
                  ImageView ivExpand = (ImageView)ViewBindings.findChildViewById(view, id);
                  if (ivExpand != null) {
                     id = R.id.ivLaunchSolution;
                     ImageView ivLaunchSolution = (ImageView)ViewBindings.findChildViewById(view, id);
                     if (ivLaunchSolution != null) {
                        id = R.id.ivSaveConfig;
                        ImageView ivSaveConfig = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (ivSaveConfig != null) {
                           id = R.id.ivSetting;
                           ImageView ivSetting = (ImageView)ViewBindings.findChildViewById(view, id);
                           if (ivSetting != null) {
                              return new DashboardBinding(frameLayout, dashboard, frameLayout, ivBackHome, ivCloseOkAuto, ivCollapsed, ivExpand, ivLaunchSolution, ivSaveConfig, ivSetting);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
