/*
 * Inflates the close-confirm dialog layout and wraps its three required children in a
 * DialogFloatCloseConfirmBinding. Before each lookup, rootId is set to the ID being searched. If
 * any lookup returns null, control leaves the single-pass do/while and a NullPointerException
 * names that ID's resource.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding2.DialogFloatCloseConfirmBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R

object FloatCloseConfirmBindingInflater : Function1<LayoutInflater, DialogFloatCloseConfirmBinding> {
  override fun invoke(p1: LayoutInflater): DialogFloatCloseConfirmBinding {
    // With a null parent and attachToRoot false, the returned view is the unattached layout root,
    // and the caller decides where it is added.
    val root = p1.inflate(R.layout.dialog_float_close_confirm, null, false)
    var rootId:Int = R.id.tvCancel
    // Any missing child view leaves this block and is reported below
    main@ do {
    val tvCancel = ViewBindings.findChildViewById<View>(root, rootId) as ImageView?
    if (tvCancel == null) {
      break@main
    }
    rootId = R.id.tvOK
    val tvOK = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvOK == null) {
      break@main
    }
    rootId = R.id.tvSave
    val tvSave = ViewBindings.findChildViewById<View>(root, rootId) as TextView?
    if (tvSave == null) {
      break@main
    }
    // The root cast throws ClassCastException instead of the missing-view error if the layout's
    // root element is not a LinearLayout.
    return DialogFloatCloseConfirmBinding(
      root as LinearLayout,
      tvCancel,
      tvOK,
      tvSave,
    )
    } while (false)
    // rootId still holds the ID that failed; for example, a missing tvOK reports R.id.tvOK.
    val resourceName = root.resources.getResourceName(rootId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
