package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView;

/**
 * View binding of activity_skin_store_theme (the skin store page): three previews, the skin grid,
 * the loading view and the confirm button.
 */
public final class FloatTargetThemeBinding implements ViewBinding {
   public final LinearLayout root;
   public final GASkinImageView click;
   public final GASkinImageView swipeStart;
   public final GASkinImageView swipeEnd;
   public final RecyclerView rvSkin;
   public final ProgressBar proLoading;
   public final TextView tvConfirm;

   public FloatTargetThemeBinding(LinearLayout root, GASkinImageView click, GASkinImageView swipeStart, GASkinImageView swipeEnd, RecyclerView rvSkin, ProgressBar proLoading, TextView tvConfirm) {
      this.root = root;
      this.click = click;
      this.swipeStart = swipeStart;
      this.swipeEnd = swipeEnd;
      this.rvSkin = rvSkin;
      this.proLoading = proLoading;
      this.tvConfirm = tvConfirm;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static FloatTargetThemeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FloatTargetThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_skin_store_theme, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FloatTargetThemeBinding bind(View rootView) {
      return new FloatTargetThemeBinding((LinearLayout) rootView,
            require(rootView, R.id.click),
            require(rootView, R.id.swipeStart),
            require(rootView, R.id.swipeEnd),
            require(rootView, R.id.rvSkin),
            require(rootView, R.id.proLoading),
            require(rootView, R.id.tvConfirm));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
