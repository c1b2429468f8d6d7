package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.binding.TargetImageBinding;

public final class SeekBarPanelBinding implements ViewBinding {
   public final SeekBar seekBarOpacity;
   public final SeekBar seekBarSize;
   public final SeekBar seekBarSpeed;
   public final LinearLayout root;
   public final TargetImageBinding swipeBar;
   public final ToolbarBinding toolbar;

   /**
    * The three SeekBars share a type, so order matters: size, then opacity, then speed. Swapping
    * them compiles but binds each to the wrong field.
    */
   public SeekBarPanelBinding(LinearLayout root, TargetImageBinding swipeBar, ToolbarBinding toolbar, SeekBar seekBarSize, SeekBar seekBarOpacity, SeekBar seekBarSpeed) {
      this.root = root;
      this.swipeBar = swipeBar;
      this.toolbar = toolbar;
      this.seekBarSize = seekBarSize;
      this.seekBarOpacity = seekBarOpacity;
      this.seekBarSpeed = seekBarSpeed;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
