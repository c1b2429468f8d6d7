package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of activity_leaderboard: the toolbar and the container of the ranking rows.
 */
public final class LeaderboardBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final LinearLayout lineRanking;

   private LeaderboardBinding(View view) {
      this.root = (LinearLayout) view;
      this.inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      this.lineRanking = BindingViews.need(view, R.id.lineRanking);
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   public static LeaderboardBinding inflate(LayoutInflater inflater) {
      return new LeaderboardBinding(inflater.inflate(R.layout.activity_leaderboard, null, false));
   }
}
