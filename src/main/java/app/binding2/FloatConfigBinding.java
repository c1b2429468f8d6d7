package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import app.binding2.FloatMultiBinding;

/**
 * View binding of item_ui_size_horizontal: the landscape float panel preview and its size and
 * transparency sliders. Built by FloatConfigFragment.createBinding.
 */
public final class FloatConfigBinding implements ViewBinding {
   public final LinearLayout root;
   public final FloatMultiBinding inFloatStatus;
   public final SeekBar sbSize;
   public final SeekBar sbTransparency;

   public FloatConfigBinding(LinearLayout root, FloatMultiBinding inFloatStatus, SeekBar sbSize, SeekBar sbTransparency) {
      this.root = root;
      this.inFloatStatus = inFloatStatus;
      this.sbSize = sbSize;
      this.sbTransparency = sbTransparency;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

}
