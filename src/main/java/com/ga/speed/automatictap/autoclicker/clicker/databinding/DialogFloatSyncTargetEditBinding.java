package com.ga.speed.automatictap.autoclicker.clicker.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding2.OverlayBinding;

/**
 * View binding of dialog_float_sync_target_edit, the floating editor of one sync target; built by
 * app.overlay.DialogBindingInflater. clickStatus shows a click target (OverlayBinding variant 0),
 * swipeStatus the two ends of a swipe (variant 1); rootLayout is the root.
 */
public final class DialogFloatSyncTargetEditBinding implements ViewBinding {
   public final LinearLayout root;
   public final OverlayBinding clickStatus;
   public final OverlayBinding swipeStatus;
   public final ImageView ivDelayInterval;
   public final LinearLayout lineDelay;
   public final LinearLayout rootLayout;
   public final LinearLayout lineDurationTime;
   public final TextView tvClose;
   public final TextView tvDelayTime;
   public final TextView tvDeleted;
   public final TextView tvDurationTime;
   public final TextView tvTargetTitle;

   public DialogFloatSyncTargetEditBinding(LinearLayout root, OverlayBinding clickStatus, OverlayBinding swipeStatus, ImageView ivDelayInterval, LinearLayout lineDelay, LinearLayout rootLayout, LinearLayout lineDurationTime, TextView tvClose, TextView tvDelayTime, TextView tvDeleted, TextView tvDurationTime, TextView tvTargetTitle) {
      this.root = root;
      this.clickStatus = clickStatus;
      this.swipeStatus = swipeStatus;
      this.ivDelayInterval = ivDelayInterval;
      this.lineDelay = lineDelay;
      this.rootLayout = rootLayout;
      this.lineDurationTime = lineDurationTime;
      this.tvClose = tvClose;
      this.tvDelayTime = tvDelayTime;
      this.tvDeleted = tvDeleted;
      this.tvDurationTime = tvDurationTime;
      this.tvTargetTitle = tvTargetTitle;
   }

   @Override
   public LinearLayout getRoot() {
      return this.root;
   }
}
