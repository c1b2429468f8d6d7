package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.TargetKeyView;
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView;
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView;

/**
 * View binding of dialog_float_target_edit, the multi/record target editor; built by dialog.FloatTargetEditBindingInflater. contentView is the root.
 */
public final class DialogFloatTargetEditBinding implements ViewBinding {
   public final LinearLayout root;
   public final StrokeTextView gestureNumber;
   public final OverlayBinding clickStatus;
   public final OverlayBinding swipeStatus;
   public final ImageView ivDelayInterval;
   public final ImageView ivDisableAfter;
   public final LinearLayout ivGesture;
   public final ImageView ivRepeatCount;
   public final ImageView ivWaitInterval;
   public final LinearLayout lineDelay;
   public final LinearLayout contentView;
   public final LinearLayout lineDisableAfter;
   public final LinearLayout lineDurationTime;
   public final LinearLayout lineEnableAfter;
   public final LinearLayout lineRandomRadius;
   public final LinearLayout lineRandomVariation;
   public final LinearLayout lineRepeatsNumber;
   public final LinearLayout lineWait;
   public final SwitchImageView switchDailyFree;
   public final TargetKeyView targetKey;
   public final TextView tvClose;
   public final TextView tvDelayTime;
   public final TextView tvDeleted;
   public final TextView tvDisableAfter;
   public final TextView tvDurationTime;
   public final TextView tvEnableAfter;
   public final TextView tvRepeatNumber;
   public final TextView tvRepeatRadius;
   public final TextView tvTargetDisableTitle;
   public final TextView tvTargetTitle;
   public final TextView tvWaitTime;

   public DialogFloatTargetEditBinding(LinearLayout root, StrokeTextView gestureNumber, OverlayBinding clickStatus, OverlayBinding swipeStatus, ImageView ivDelayInterval, ImageView ivDisableAfter, LinearLayout ivGesture, ImageView ivRepeatCount, ImageView ivWaitInterval, LinearLayout lineDelay, LinearLayout contentView, LinearLayout lineDisableAfter, LinearLayout lineDurationTime, LinearLayout lineEnableAfter, LinearLayout lineRandomRadius, LinearLayout lineRandomVariation, LinearLayout lineRepeatsNumber, LinearLayout lineWait, SwitchImageView switchDailyFree, TargetKeyView targetKey, TextView tvClose, TextView tvDelayTime, TextView tvDeleted, TextView tvDisableAfter, TextView tvDurationTime, TextView tvEnableAfter, TextView tvRepeatNumber, TextView tvRepeatRadius, TextView tvTargetDisableTitle, TextView tvTargetTitle, TextView tvWaitTime) {
      this.root = root;
      this.gestureNumber = gestureNumber;
      this.clickStatus = clickStatus;
      this.swipeStatus = swipeStatus;
      this.ivDelayInterval = ivDelayInterval;
      this.ivDisableAfter = ivDisableAfter;
      this.ivGesture = ivGesture;
      this.ivRepeatCount = ivRepeatCount;
      this.ivWaitInterval = ivWaitInterval;
      this.lineDelay = lineDelay;
      this.contentView = contentView;
      this.lineDisableAfter = lineDisableAfter;
      this.lineDurationTime = lineDurationTime;
      this.lineEnableAfter = lineEnableAfter;
      this.lineRandomRadius = lineRandomRadius;
      this.lineRandomVariation = lineRandomVariation;
      this.lineRepeatsNumber = lineRepeatsNumber;
      this.lineWait = lineWait;
      this.switchDailyFree = switchDailyFree;
      this.targetKey = targetKey;
      this.tvClose = tvClose;
      this.tvDelayTime = tvDelayTime;
      this.tvDeleted = tvDeleted;
      this.tvDisableAfter = tvDisableAfter;
      this.tvDurationTime = tvDurationTime;
      this.tvEnableAfter = tvEnableAfter;
      this.tvRepeatNumber = tvRepeatNumber;
      this.tvRepeatRadius = tvRepeatRadius;
      this.tvTargetDisableTitle = tvTargetDisableTitle;
      this.tvTargetTitle = tvTargetTitle;
      this.tvWaitTime = tvWaitTime;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
