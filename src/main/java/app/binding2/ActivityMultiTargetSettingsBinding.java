package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.R;

/**
 * Binding of the settings screens of the click modes. activity_multi_target_settings,
 * activity_record_target_settings, activity_single_target_settings and
 * activity_sync_target_settings share these ids, so they share this class. lineClickSpeedSetting
 * and lineDetection must be present but are not kept.
 */
public final class ActivityMultiTargetSettingsBinding implements ViewBinding {
   public final LinearLayout root;
   public final ToolbarBinding inToolbar;
   public final ImageView ivCloseTips;
   public final View ivRadiusPx;
   public final LinearLayout lineCyclesNumber;
   public final LinearLayout lineDelay;
   public final LinearLayout lineDurationTime;
   public final LinearLayout lineStopAfter;
   public final LinearLayout lineSwipeDurationTime;
   public final LinearLayout lineTips;
   public final RecyclerView rvSpeed;
   public final SeekBar seekbar;
   public final TextView tvCyclesNumber;
   public final TextView tvDelayTime;
   public final TextView tvDurationTime;
   public final TextView tvSeekBarNum;
   public final TextView tvSpeedSelectedTip;
   public final TextView tvStopProgramme;
   public final TextView tvSwipeDurationTime;

   public ActivityMultiTargetSettingsBinding(LinearLayout root, ToolbarBinding inToolbar, ImageView ivCloseTips, View ivRadiusPx,
         LinearLayout lineCyclesNumber, LinearLayout lineDelay, LinearLayout lineDurationTime, LinearLayout lineStopAfter,
         LinearLayout lineSwipeDurationTime, LinearLayout lineTips, RecyclerView rvSpeed, SeekBar seekbar, TextView tvCyclesNumber,
         TextView tvDelayTime, TextView tvDurationTime, TextView tvSeekBarNum, TextView tvSpeedSelectedTip, TextView tvStopProgramme,
         TextView tvSwipeDurationTime) {
      this.root = root;
      this.inToolbar = inToolbar;
      this.ivCloseTips = ivCloseTips;
      this.ivRadiusPx = ivRadiusPx;
      this.lineCyclesNumber = lineCyclesNumber;
      this.lineDelay = lineDelay;
      this.lineDurationTime = lineDurationTime;
      this.lineStopAfter = lineStopAfter;
      this.lineSwipeDurationTime = lineSwipeDurationTime;
      this.lineTips = lineTips;
      this.rvSpeed = rvSpeed;
      this.seekbar = seekbar;
      this.tvCyclesNumber = tvCyclesNumber;
      this.tvDelayTime = tvDelayTime;
      this.tvDurationTime = tvDurationTime;
      this.tvSeekBarNum = tvSeekBarNum;
      this.tvSpeedSelectedTip = tvSpeedSelectedTip;
      this.tvStopProgramme = tvStopProgramme;
      this.tvSwipeDurationTime = tvSwipeDurationTime;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   /**
    * Inflates one of the four settings layouts (no parent) and binds it.
    */
   public static ActivityMultiTargetSettingsBinding inflate(LayoutInflater inflater, int layoutId) {
      return bind(inflater.inflate(layoutId, null, false));
   }

   public static ActivityMultiTargetSettingsBinding bind(View view) {
      ToolbarBinding inToolbar = ToolbarBinding.bindToolbar(BindingViews.need(view, R.id.inToolbar));
      ImageView ivCloseTips = BindingViews.need(view, R.id.ivCloseTips);
      View ivRadiusPx = BindingViews.need(view, R.id.ivRadiusPx);
      BindingViews.need(view, R.id.lineClickSpeedSetting);
      LinearLayout lineCyclesNumber = BindingViews.need(view, R.id.lineCyclesNumber);
      LinearLayout lineDelay = BindingViews.need(view, R.id.lineDelay);
      BindingViews.need(view, R.id.lineDetection);
      LinearLayout lineDurationTime = BindingViews.need(view, R.id.lineDurationTime);
      LinearLayout lineStopAfter = BindingViews.need(view, R.id.lineStopAfter);
      LinearLayout lineSwipeDurationTime = BindingViews.need(view, R.id.lineSwipeDurationTime);
      LinearLayout lineTips = BindingViews.need(view, R.id.lineTips);
      RecyclerView rvSpeed = BindingViews.need(view, R.id.rvSpeed);
      SeekBar seekbar = BindingViews.need(view, R.id.seekbar);
      TextView tvCyclesNumber = BindingViews.need(view, R.id.tvCyclesNumber);
      TextView tvDelayTime = BindingViews.need(view, R.id.tvDelayTime);
      TextView tvDurationTime = BindingViews.need(view, R.id.tvDurationTime);
      TextView tvSeekBarNum = BindingViews.need(view, R.id.tvSeekBarNum);
      TextView tvSpeedSelectedTip = BindingViews.need(view, R.id.tvSpeedSelectedTip);
      TextView tvStopProgramme = BindingViews.need(view, R.id.tvStopProgramme);
      TextView tvSwipeDurationTime = BindingViews.need(view, R.id.tvSwipeDurationTime);
      return new ActivityMultiTargetSettingsBinding((LinearLayout) view, inToolbar, ivCloseTips, ivRadiusPx, lineCyclesNumber, lineDelay,
            lineDurationTime, lineStopAfter, lineSwipeDurationTime, lineTips, rvSpeed, seekbar, tvCyclesNumber, tvDelayTime,
            tvDurationTime, tvSeekBarNum, tvSpeedSelectedTip, tvStopProgramme, tvSwipeDurationTime);
   }
}
