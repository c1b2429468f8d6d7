package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of item_ui_size_vertical: the portrait float panel preview and its size and
 * transparency sliders (page 0 of PersonalizationActivity).
 */
public final class ConfigMenuSizeBinding implements ViewBinding {
   public final LinearLayout root;
   public final IncludeControlPortraitBinding inFloatStatus;
   public final SeekBar sbSize;
   public final SeekBar sbTransparency;

   public ConfigMenuSizeBinding(LinearLayout root, IncludeControlPortraitBinding inFloatStatus, SeekBar sbSize, SeekBar sbTransparency) {
      this.root = root;
      this.inFloatStatus = inFloatStatus;
      this.sbSize = sbSize;
      this.sbTransparency = sbTransparency;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static ConfigMenuSizeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ConfigMenuSizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_ui_size_vertical, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ConfigMenuSizeBinding bind(View rootView) {
      return new ConfigMenuSizeBinding((LinearLayout) rootView,
            IncludeControlPortraitBinding.bind(require(rootView, R.id.inFloatStatus)),
            require(rootView, R.id.sbSize),
            require(rootView, R.id.sbTransparency));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
