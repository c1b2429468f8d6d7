package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.ApngImageView;

import databinding.VipFunBinding;

/**
 * View binding of fragment_main_tab_home: the toolbar, the promotion cards, the five mode cards
 * and the advanced (VIP) block, each an include with its own nested binding.
 */
public final class HomeTabBinding implements ViewBinding {
   public final NestedScrollView root;
   public final ToolbarCard inToolbar;
   public final PromoCard inVipPromotion;
   public final ModeCard inSingle;
   public final ModeCard inMulti;
   public final ModeCard inFourCorners;
   public final ModeCard inSync;
   public final ModeCard inRecording;
   public final AdvancedCard innAdvanced;
   public final PromoCard inLifetimeLayout;
   public final PromoCard inRemoveAds;

   public HomeTabBinding(NestedScrollView root, ToolbarCard inToolbar, PromoCard inVipPromotion, ModeCard inSingle, ModeCard inMulti, ModeCard inFourCorners, ModeCard inSync, ModeCard inRecording, AdvancedCard innAdvanced, PromoCard inLifetimeLayout, PromoCard inRemoveAds) {
      this.root = root;
      this.inToolbar = inToolbar;
      this.inVipPromotion = inVipPromotion;
      this.inSingle = inSingle;
      this.inMulti = inMulti;
      this.inFourCorners = inFourCorners;
      this.inSync = inSync;
      this.inRecording = inRecording;
      this.innAdvanced = innAdvanced;
      this.inLifetimeLayout = inLifetimeLayout;
      this.inRemoveAds = inRemoveAds;
   }

   @Override
   public NestedScrollView getRoot() {
      return this.root;
   }

   public static HomeTabBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static HomeTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_main_tab_home, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static HomeTabBinding bind(View rootView) {
      return new HomeTabBinding((NestedScrollView) rootView,
            ToolbarCard.bind(require(rootView, R.id.inToolbar)),
            PromoCard.bind(require(rootView, R.id.inVipPromotion)),
            ModeCard.bind(require(rootView, R.id.inSingle), R.id.tvSingleOpen),
            ModeCard.bind(require(rootView, R.id.inMulti), R.id.tvMultiOpen),
            ModeCard.bind(require(rootView, R.id.inFourCorners), R.id.tvCornerOpen),
            ModeCard.bind(require(rootView, R.id.inSync), R.id.tvSyncModeOpen),
            ModeCard.bind(require(rootView, R.id.inRecording), R.id.tvRecordingOpen),
            AdvancedCard.bind(require(rootView, R.id.innAdvanced)),
            PromoCard.bind(require(rootView, R.id.inLifetimeLayout)),
            PromoCard.bind(require(rootView, R.id.inRemoveAds)));
   }

   /** Like a generated binding: a missing view fails with its resource name. */
   static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }

   /** home_toolbar_layout */
   public static final class ToolbarCard implements ViewBinding {
      public final LinearLayout root;
      public final ImageView ivVip;
      public final RelativeLayout ivPersonalization;
      public final RelativeLayout ivGameTest;
      public final ImageView ivGameTestRed;
      public final RelativeLayout ivSkin;
      public final ImageView ivSkinRed;
      public final RelativeLayout rvPermission;

      public ToolbarCard(LinearLayout root, ImageView ivVip, RelativeLayout ivPersonalization, RelativeLayout ivGameTest, ImageView ivGameTestRed, RelativeLayout ivSkin, ImageView ivSkinRed, RelativeLayout rvPermission) {
         this.root = root;
         this.ivVip = ivVip;
         this.ivPersonalization = ivPersonalization;
         this.ivGameTest = ivGameTest;
         this.ivGameTestRed = ivGameTestRed;
         this.ivSkin = ivSkin;
         this.ivSkinRed = ivSkinRed;
         this.rvPermission = rvPermission;
      }

      @Override
      public LinearLayout getRoot() {
         return this.root;
      }

      public static ToolbarCard bind(View rootView) {
         return new ToolbarCard((LinearLayout) rootView,
               require(rootView, R.id.ivVip),
               require(rootView, R.id.ivPersonalization),
               require(rootView, R.id.ivGameTest),
               require(rootView, R.id.ivGameTestRed),
               require(rootView, R.id.ivSkin),
               require(rootView, R.id.ivSkinRed),
               require(rootView, R.id.rvPermission));
      }
   }

   /**
    * One mode card (home_single_click_mode_layout and its four siblings). The open button has a
    * different id in each card, so updateModeButtons can tell the cards apart.
    */
   public static final class ModeCard implements ViewBinding {
      public final LinearLayout root;
      public final LinearLayout lineMode;
      public final TextView tvOpen;
      public final ImageView ivSetting;
      public final ImageView ivDesc;
      public final ImageView ivFold;
      public final LinearLayout lineAllBtn;
      /** Only the single-target card has the open guide; null in the other cards. */
      public final ApngImageView ivClickOpenGuide;

      public ModeCard(LinearLayout root, LinearLayout lineMode, TextView tvOpen, ImageView ivSetting, ImageView ivDesc, ImageView ivFold, LinearLayout lineAllBtn, ApngImageView ivClickOpenGuide) {
         this.root = root;
         this.lineMode = lineMode;
         this.tvOpen = tvOpen;
         this.ivSetting = ivSetting;
         this.ivDesc = ivDesc;
         this.ivFold = ivFold;
         this.lineAllBtn = lineAllBtn;
         this.ivClickOpenGuide = ivClickOpenGuide;
      }

      @Override
      public LinearLayout getRoot() {
         return this.root;
      }

      public static ModeCard bind(View rootView, int openId) {
         return new ModeCard((LinearLayout) rootView,
               require(rootView, R.id.lineMode),
               require(rootView, openId),
               require(rootView, R.id.ivSetting),
               require(rootView, R.id.ivDesc),
               require(rootView, R.id.ivFold),
               require(rootView, R.id.lineAllBtn),
               ViewBindings.findChildViewById(rootView, R.id.ivClickOpenGuide));
      }
   }

   /** home_advanced_features_layout: header with its fold arrow, and the VIP functions block. */
   public static final class AdvancedCard implements ViewBinding {
      public final LinearLayout root;
      public final LinearLayout lineAdvanced;
      public final ImageView ivVIPFunFold;
      public final VipFunBinding inVIPFunFold;

      public AdvancedCard(LinearLayout root, LinearLayout lineAdvanced, ImageView ivVIPFunFold, VipFunBinding inVIPFunFold) {
         this.root = root;
         this.lineAdvanced = lineAdvanced;
         this.ivVIPFunFold = ivVIPFunFold;
         this.inVIPFunFold = inVIPFunFold;
      }

      @Override
      public LinearLayout getRoot() {
         return this.root;
      }

      public static AdvancedCard bind(View rootView) {
         return new AdvancedCard((LinearLayout) rootView,
               require(rootView, R.id.lineAdvanced),
               require(rootView, R.id.ivVIPFunFold),
               VipFunBinding.bind(require(rootView, R.id.inVIPFunFold)));
      }
   }

   /** home_vip_promotion_layout, home_lifetime_vip_layout, home_remove_ad_layout */
   public static final class PromoCard implements ViewBinding {
      public final FrameLayout root;
      public final LinearLayout lineContainer;

      public PromoCard(FrameLayout root, LinearLayout lineContainer) {
         this.root = root;
         this.lineContainer = lineContainer;
      }

      @Override
      public FrameLayout getRoot() {
         return this.root;
      }

      public static PromoCard bind(View rootView) {
         return new PromoCard((FrameLayout) rootView, require(rootView, R.id.lineContainer));
      }
   }
}
