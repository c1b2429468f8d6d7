package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import databinding.SortingBinding;

/**
 * View binding of fragment_main_tab_config: the sort panel (inSorting), the config toolbar
 * (inToolbar, DashboardBinding variant 0), the loading view and the config list. Built by
 * TabConfigFragment.createBinding.
 */
public final class SortPanelBinding implements ViewBinding {
   public final LinearLayout root;
   public final SortingBinding sortPanel;
   public final DashboardBinding dashboard;
   public final ProgressBar proLoading;
   public final RecyclerView rvConfig;

   public SortPanelBinding(LinearLayout root, SortingBinding sortPanel, DashboardBinding dashboard, ProgressBar proLoading, RecyclerView rvConfig) {
      this.root = root;
      this.sortPanel = sortPanel;
      this.dashboard = dashboard;
      this.proLoading = proLoading;
      this.rvConfig = rvConfig;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }

}
