package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * View binding of config_sorting_layout, the foldable sort panel of the config tab. The root is also
 * layoutSorting.
 */
public final class SortingBinding implements ViewBinding {
   public final LinearLayout root;
   public final ImageView ivAscOrDesc;
   public final ImageView ivSortingFold;
   public final ImageView ivSortingType;
   public final LinearLayout layoutSorting;
   public final LinearLayout lineCreationLayout;
   public final LinearLayout lineMoreItem;
   public final LinearLayout lineSelectedSorting;
   public final LinearLayout lineSortingName;
   public final LinearLayout lineStCreationTime;
   public final LinearLayout lineStUpdateTime;
   public final LinearLayout lineUpdateLayout;
   public final TextView tvSortingName;

   public SortingBinding(LinearLayout root, ImageView ivAscOrDesc, ImageView ivSortingFold, ImageView ivSortingType, LinearLayout layoutSorting, LinearLayout lineCreationLayout, LinearLayout lineMoreItem, LinearLayout lineSelectedSorting, LinearLayout lineSortingName, LinearLayout lineStCreationTime, LinearLayout lineStUpdateTime, LinearLayout lineUpdateLayout, TextView tvSortingName) {
      this.root = root;
      this.ivAscOrDesc = ivAscOrDesc;
      this.ivSortingFold = ivSortingFold;
      this.ivSortingType = ivSortingType;
      this.layoutSorting = layoutSorting;
      this.lineCreationLayout = lineCreationLayout;
      this.lineMoreItem = lineMoreItem;
      this.lineSelectedSorting = lineSelectedSorting;
      this.lineSortingName = lineSortingName;
      this.lineStCreationTime = lineStCreationTime;
      this.lineStUpdateTime = lineStUpdateTime;
      this.lineUpdateLayout = lineUpdateLayout;
      this.tvSortingName = tvSortingName;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

   public static SortingBinding bind(View rootView) {
      return new SortingBinding((LinearLayout) rootView,
            require(rootView, R.id.ivAscOrDesc),
            require(rootView, R.id.ivSortingFold),
            require(rootView, R.id.ivSortingType),
            (LinearLayout) rootView,
            require(rootView, R.id.lineCreationLayout),
            require(rootView, R.id.lineMoreItem),
            require(rootView, R.id.lineSelectedSorting),
            require(rootView, R.id.lineSortingName),
            require(rootView, R.id.lineStCreationTime),
            require(rootView, R.id.lineStUpdateTime),
            require(rootView, R.id.lineUpdateLayout),
            require(rootView, R.id.tvSortingName));
   }

   private static <T extends View> T require(View rootView, int id) {
      T view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return view;
   }
}
