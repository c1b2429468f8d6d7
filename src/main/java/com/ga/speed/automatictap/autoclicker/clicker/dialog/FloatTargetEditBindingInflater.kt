/*
 * Inflates the target-edit dialog layout and resolves its child views, in a fixed order, into a
 * DialogFloatTargetEditBinding. Two children, inClickStatus and inSwipeStatus, are included
 * layouts. Their views are turned into nested bindings by OverlayBinding.bindClickStatus and
 * OverlayBinding.bindSwipeButtons. As with the other inflaters, rootId tracks the ID being
 * searched, so the first null lookup breaks out of the do/while and is reported by resource name.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.DialogFloatTargetEditBinding
import app.binding2.OverlayBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.TargetKeyView
import com.ga.speed.automatictap.autoclicker.clicker.views.StrokeTextView
import com.ga.speed.automatictap.autoclicker.clicker.views.SwitchImageView

object FloatTargetEditBindingInflater : Function1<LayoutInflater, DialogFloatTargetEditBinding> {
  override fun invoke(p1: LayoutInflater): DialogFloatTargetEditBinding {
    // The root is inflated without a parent, so it is not attached anywhere and its layout_
    // attributes are not applied until a caller adds it.
    val root = p1.inflate(R.layout.dialog_float_target_edit, null, false)
    // Starting at the first lookup's ID means a failure on the very first search still reports the
    // correct name.
    var rootId:Int = R.id.gestureNumber
    // Any missing child view leaves this block and is reported below
    main@ do {
    // Each "as Type?" cast accepts null but throws ClassCastException if the ID exists on a view
    // of another type, and that error bypasses the missing-view message.
    val gestureNumber = ViewBindings.findChildViewById<View>(root, rootId) as StrokeTextView?
    if (gestureNumber == null) {
      break@main
    }
    rootId = R.id.inClickStatus
    // The include lookup is kept as a plain View because it is handed straight to a binder and not
    // stored directly.
    val clickItem = ViewBindings.findChildViewById<View>(root, rootId)
    if (clickItem == null) {
      break@main
    }
    // The binder receives the included layout's root only after the null check has passed.
    val clickStatusBinding = OverlayBinding.bindClickStatus(clickItem)
    rootId = R.id.inSwipeStatus
    val linesItem = ViewBindings.findChildViewById<View>(root, rootId)
    if (linesItem == null) {
      break@main
    }
    // Same pattern as the click-status include, applied to the swipe buttons.
    val swipeButtonsBinding = OverlayBinding.bindSwipeButtons(linesItem)
    rootId = R.id.ivDelayInterval
    val ivDelayInterval = ViewBindings.findChildViewById<View>(root, rootId) as ImageView?
    if (ivDelayInterval == null) {
      break@main
    }
    rootId = R.id.ivDisableAfter
    val ivDisableAfter = ViewBindings.findChildViewById<View>(root, rootId) as ImageView?
    if (ivDisableAfter == null) {
      break@main
    }
    rootId = R.id.ivEnableAfter
    val ivEnableAfter = ViewBindings.findChildViewById<View>(root, rootId) as ImageView?
    if (ivEnableAfter == null) {
      break@main
    }
    rootId = R.id.ivGesture
    // ivGesture is cast to LinearLayout, not ImageView, so the layout must declare it as a
    // LinearLayout.
    val ivGesture = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (ivGesture == null) {
      break@main
    }
    rootId = R.id.ivRepeatCount
    val ivRepeatCount = ViewBindings.findChildViewById<View>(root, rootId) as ImageView?
    if (ivRepeatCount == null) {
      break@main
    }
    rootId = R.id.ivWaitInterval
    val ivWaitInterval = ViewBindings.findChildViewById<View>(root, rootId) as ImageView?
    if (ivWaitInterval == null) {
      break@main
    }
    // Looked up and null-checked like the others, so a layout without lineAdvancedSettings fails
    // here.
    rootId = R.id.lineAdvancedSettings
    val lineAdvancedSettings = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineAdvancedSettings == null) {
      break@main
    }
    rootId = R.id.lineDelay
    val lineDelay = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineDelay == null) {
      break@main
    }
    // The root cast happens midway through the sequence, so a non-LinearLayout root throws
    // ClassCastException before lineDisableAfter is checked.
    val rootLayout = root as LinearLayout
    rootId = R.id.lineDisableAfter
    val lineDisableAfter = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineDisableAfter == null) {
      break@main
    }
    rootId = R.id.lineDurationTime
    val lineDurationTime = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineDurationTime == null) {
      break@main
    }
    rootId = R.id.lineEnableAfter
    val lineEnableAfter = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineEnableAfter == null) {
      break@main
    }
    rootId = R.id.lineRandomRadius
    val lineRandomRadius = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineRandomRadius == null) {
      break@main
    }
    rootId = R.id.lineRandomVariation
    val lineRandomVariation = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineRandomVariation == null) {
      break@main
    }
    rootId = R.id.lineRepeatsNumber
    val lineRepeatsNumber = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineRepeatsNumber == null) {
      break@main
    }
    rootId = R.id.lineWait
    val lineWait = ViewBindings.findChildViewById<View>(root, rootId) as LinearLayout?
    if (lineWait == null) {
      break@main
    }
    rootId = R.id.switchDailyFree
    // switchDailyFree and targetKey are the custom view classes SwitchImageView and TargetKeyView,
    // so the layout must declare those exact types.
    val switchDailyFree = ViewBindings.findChildViewById<View>(root, rootId) as SwitchImageView?
    if (switchDailyFree == null) {
      break@main
    }
    rootId = R.id.targetKey
    val targetKey = ViewBindings.findChildViewById<View>(root, rootId) as TargetKeyView?
    if (targetKey == null) {
      break@main
    }
    rootId = R.id.tvClose
    val tvClose = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvClose == null) {
      break@main
    }
    rootId = R.id.tvDelayTime
    val tvDelayTime = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvDelayTime == null) {
      break@main
    }
    rootId = R.id.tvDeleted
    val tvDeleted = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvDeleted == null) {
      break@main
    }
    rootId = R.id.tvDisableAfter
    val tvDisableAfter = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvDisableAfter == null) {
      break@main
    }
    rootId = R.id.tvDurationTime
    val tvDurationTime = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvDurationTime == null) {
      break@main
    }
    rootId = R.id.tvEnableAfter
    val tvEnableAfter = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvEnableAfter == null) {
      break@main
    }
    rootId = R.id.tvRepeatNumber
    // The remaining TextView lookups follow the same check-then-break step, one ID at a time.
    val tvRepeatNumber = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvRepeatNumber == null) {
      break@main
    }
    rootId = R.id.tvRepeatRadius
    val tvRepeatRadius = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvRepeatRadius == null) {
      break@main
    }
    rootId = R.id.tvTargetDisableTitle
    val tvTargetDisableTitle = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvTargetDisableTitle == null) {
      break@main
    }
    rootId = R.id.tvTargetTitle
    val tvTargetTitle = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvTargetTitle == null) {
      break@main
    }
    rootId = R.id.tvWaitTime
    val tvWaitTime = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvWaitTime == null) {
      break@main
    }
    // rootLayout is supplied twice: as the binding root and again as the argument that follows
    // lineDelay.
    return DialogFloatTargetEditBinding(
      rootLayout,
      gestureNumber,
      clickStatusBinding,
      swipeButtonsBinding,
      ivDelayInterval,
      ivDisableAfter,
      ivGesture,
      ivRepeatCount,
      ivWaitInterval,
      lineDelay,
      rootLayout,
      lineDisableAfter,
      lineDurationTime,
      lineEnableAfter,
      lineRandomRadius,
      lineRandomVariation,
      lineRepeatsNumber,
      lineWait,
      switchDailyFree,
      targetKey,
      tvClose,
      tvDelayTime,
      tvDeleted,
      tvDisableAfter,
      tvDurationTime,
      tvEnableAfter,
      tvRepeatNumber,
      tvRepeatRadius,
      tvTargetDisableTitle,
      tvTargetTitle,
      tvWaitTime,
    )
    } while (false)
    // For example, if tvWaitTime is the first missing view, rootId equals R.id.tvWaitTime and
    // getResourceName returns its full "package:id/name" form for the message.
    val resourceName = root.resources.getResourceName(rootId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
