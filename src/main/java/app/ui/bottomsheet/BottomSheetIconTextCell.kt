/*
 * Wraps the `carbon_bottomsheet_cell` layout, finding its icon and text views once at construction
 * into a `TargetImageBinding`. `bind` then copies an action's icon, optional tint and title into
 * those views. Construction fails with a `NullPointerException` naming the first missing view.
 */
package app.ui.bottomsheet

import android.view.View
import android.view.ViewGroup
import app.binding.TargetImageBinding
import carbon.R
import carbon.beta.BottomSheetLayout
import carbon.widget.ImageView
import carbon.widget.LinearLayout
import carbon.widget.TextView

class BottomSheetIconTextCell(parent: ViewGroup) : BaseViewHolder2(
    parent,
    R.layout.carbon_bottomsheet_cell
) {

    val binding: TargetImageBinding


    init {
        val rootView: View = getView()
        // id of the first required view that could not be found
        var missingId = R.id.carbon_itemIcon
        // The text view is searched only when the icon exists, so a missing icon is reported even
        // if the text view is also absent; with the icon present and the text missing, the message
        // names `carbon_itemText`'s resource name.
        val iconView: ImageView? = rootView.findViewById(missingId)
        var textView: TextView? = null
        if (iconView != null) {
            missingId = R.id.carbon_itemText
            textView = rootView.findViewById(missingId)
        }
        if (iconView == null || textView == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = TargetImageBinding(rootView as LinearLayout, iconView, textView, 0)
    }

    /**
     * A null tint list leaves the image's current tint untouched; the icon and title are always
     * set.
     */
    override fun bind(data: Any) {
        val actionData = data as BottomSheetLayout.a_2
        (binding.progressView as ImageView).setImageDrawable(actionData.icon)
        if (actionData.iconTintList != null)
            (binding.progressView as ImageView).setTintList(actionData.iconTintList)
        (binding.targetView as TextView).setText(actionData.title)
    }

}
