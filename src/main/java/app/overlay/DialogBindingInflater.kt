/*
 * Builds the view binding for the target edit dialog. It inflates the layout with no parent, looks
 * up every required child by ID and binds the two included status layouts through OverlayBinding.
 * It then passes all views to the binding's constructor. SyncTargetDialog gives this object to its
 * base dialog as the inflating function. An ID absent from the layout stops inflation at once with
 * an exception, rather than yielding a binding with null fields.
 */
package app.overlay

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.databinding.DialogFloatSyncTargetEditBinding
import app.binding2.OverlayBinding

object DialogBindingInflater : Function1<LayoutInflater, DialogFloatSyncTargetEditBinding> {
    override fun invoke(inflater: LayoutInflater): DialogFloatSyncTargetEditBinding {
        // With a null parent and attachToRoot false, the returned view is the layout's own root
        // element.
        val view: View = inflater.inflate(R.layout.dialog_float_sync_target_edit, null, false)
        val inClickStatus: View = ViewBindings.findChildViewById<View>(view, R.id.inClickStatus)
            ?: missingId(view, R.id.inClickStatus)

        val bindClickStatus = OverlayBinding.bindClickStatus(inClickStatus)
        val inSwipeStatus: View = ViewBindings.findChildViewById<View>(view, R.id.inSwipeStatus)
            ?: missingId(view, R.id.inSwipeStatus)

        val bindSwipeButtons = OverlayBinding.bindSwipeButtons(inSwipeStatus)
        val ivDelayInterval: ImageView = ViewBindings.findChildViewById<View>(view, R.id.ivDelayInterval) as ImageView?
            ?: missingId(view, R.id.ivDelayInterval)

        val lineDelay: LinearLayout = ViewBindings.findChildViewById<View>(view, R.id.lineDelay) as LinearLayout?
            ?: missingId(view, R.id.lineDelay)

        // This cast throws ClassCastException if the layout's top element is not a LinearLayout.
        val root = view as LinearLayout
        val lineDurationTime: LinearLayout = ViewBindings.findChildViewById<View>(view, R.id.lineDurationTime) as LinearLayout?
            ?: missingId(view, R.id.lineDurationTime)

        val tvClose: TextView = ViewBindings.findChildViewById<View>(view, R.id.tvClose) as TextView? ?: missingId(view, R.id.tvClose)
        val tvDelayTime: TextView = ViewBindings.findChildViewById<View>(view, R.id.tvDelayTime) as TextView? ?: missingId(view, R.id.tvDelayTime)
        val tvDeleted: TextView = ViewBindings.findChildViewById<View>(view, R.id.tvDeleted) as TextView? ?: missingId(view, R.id.tvDeleted)
        val tvDurationTime: TextView = ViewBindings.findChildViewById<View>(view, R.id.tvDurationTime) as TextView? ?: missingId(view, R.id.tvDurationTime)
        val tvTargetTitle: TextView = ViewBindings.findChildViewById<View>(view, R.id.tvTargetTitle) as TextView? ?: missingId(view, R.id.tvTargetTitle)
        // Arguments are positional and must follow the binding constructor's order. root is passed
        // twice, filling two separate fields with the same LinearLayout.
        return DialogFloatSyncTargetEditBinding(
            root,
            bindClickStatus,
            bindSwipeButtons,
            ivDelayInterval,
            lineDelay,
            root,
            lineDurationTime,
            tvClose,
            tvDelayTime,
            tvDeleted,
            tvDurationTime,
            tvTargetTitle
        )
    }

    /**
     * Returns Nothing, so each elvis branch type-checks as the wanted view type. The message
     * carries the full resource name, for example that of R.id.tvClose, to show which view the
     * layout lacks.
     */
    private fun missingId(view: View, id: Int): Nothing {
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
