package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

import app.binding.TargetImageBinding;

public final class SeekBarPanelBinding implements ViewBinding {
   public final SeekBar seekBarOpacity;
   public final SeekBar seekBarSize;
   public final SeekBar seekBarSpeed;
   public final LinearLayout root;
   public final TargetImageBinding swipeBar;
   public final ToolbarBinding toolbar;

   /**
    * The three SeekBars share a type, so order matters: size, then opacity, then the third bar
    * (seekBarSpeed, the number transparency of inflate). Swapping them compiles but binds each to
    * the wrong field.
    */
   public SeekBarPanelBinding(LinearLayout root, TargetImageBinding swipeBar, ToolbarBinding toolbar, SeekBar seekBarSize, SeekBar seekBarOpacity, SeekBar seekBarSpeed) {
      this.root = root;
      this.swipeBar = swipeBar;
      this.toolbar = toolbar;
      this.seekBarSize = seekBarSize;
      this.seekBarOpacity = seekBarOpacity;
      this.seekBarSpeed = seekBarSpeed;
   }

   // Names of item_ui_size_target_action: inClick is the single target (swipeBar), inSwipe the
   // swipe pair (toolbar), then the size, target transparency and number transparency bars.
   public final TargetImageBinding getInClick() {
      return this.swipeBar;
   }

   public final ToolbarBinding getInSwipe() {
      return this.toolbar;
   }

   public final SeekBar getSbSize() {
      return this.seekBarSize;
   }

   public final SeekBar getSbTransparency() {
      return this.seekBarOpacity;
   }

   public final SeekBar getSbTransparencyNumber() {
      return this.seekBarSpeed;
   }

   public static SeekBarPanelBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.item_ui_size_target_action, null, false);
      // id holds the view being looked up, so the exception names the first missing one.
      int id = R.id.inClick;
      View inClick = ViewBindings.findChildViewById(view, id);
      if (inClick != null) {
         TargetImageBinding click = TargetImageBinding.bindTarget(inClick);
         id = R.id.inSwipe;
         View inSwipe = ViewBindings.findChildViewById(view, id);
         if (inSwipe != null) {
            ToolbarBinding swipe = ToolbarBinding.bindSwipeLayout(inSwipe);
            id = R.id.sbSize;
            SeekBar sbSize = ViewBindings.findChildViewById(view, id);
            if (sbSize != null) {
               id = R.id.sbTransparency;
               SeekBar sbTransparency = ViewBindings.findChildViewById(view, id);
               if (sbTransparency != null) {
                  id = R.id.sbTransparencyNumber;
                  SeekBar sbTransparencyNumber = ViewBindings.findChildViewById(view, id);
                  if (sbTransparencyNumber != null) {
                     return new SeekBarPanelBinding((LinearLayout) view, click, swipe, sbSize, sbTransparency, sbTransparencyNumber);
                  }
               }
            }
         }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
