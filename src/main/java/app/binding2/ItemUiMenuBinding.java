package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding.TargetImageBinding;

/**
 * Binding of item_ui_menu (Personalization2Activity builds it): the three previews (landscape
 * panel, portrait panel, click and swipe targets) and the size/transparency sliders.
 */
public final class ItemUiMenuBinding implements ViewBinding {
   public final LinearLayout root;
   public final FrameLayout flControlLandscape;
   public final FrameLayout flControlPortrait;
   public final FrameLayout flTarget;
   public final TargetImageBinding inClick;
   public final FloatMultiBinding inControlLandscape;
   public final IncludeControlPortraitBinding inControlPortrait;
   public final ToolbarBinding inSwipe;
   public final ToolbarBinding inToolbar;
   public final SeekBar sbSize;
   public final SeekBar sbTransparency;
   public final SeekBar sbTransparencyNumber;
   public final FrameLayout scaleControlLandscape;
   public final LinearLayout scaleControlPortrait;
   public final TextView tvTransparencyNumber;

   public ItemUiMenuBinding(LinearLayout root, FrameLayout flControlLandscape, FrameLayout flControlPortrait, FrameLayout flTarget,
         TargetImageBinding inClick, FloatMultiBinding inControlLandscape, IncludeControlPortraitBinding inControlPortrait,
         ToolbarBinding inSwipe, ToolbarBinding inToolbar, SeekBar sbSize, SeekBar sbTransparency, SeekBar sbTransparencyNumber,
         FrameLayout scaleControlLandscape, LinearLayout scaleControlPortrait, TextView tvTransparencyNumber) {
      this.root = root;
      this.flControlLandscape = flControlLandscape;
      this.flControlPortrait = flControlPortrait;
      this.flTarget = flTarget;
      this.inClick = inClick;
      this.inControlLandscape = inControlLandscape;
      this.inControlPortrait = inControlPortrait;
      this.inSwipe = inSwipe;
      this.inToolbar = inToolbar;
      this.sbSize = sbSize;
      this.sbTransparency = sbTransparency;
      this.sbTransparencyNumber = sbTransparencyNumber;
      this.scaleControlLandscape = scaleControlLandscape;
      this.scaleControlPortrait = scaleControlPortrait;
      this.tvTransparencyNumber = tvTransparencyNumber;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
