/*
 * Wraps the `carbon_bottomsheet_row` layout, resolving its icon and `Label` once at construction
 * into a `NumberTargetBinding`. `bind` then fills them from an action's icon, optional tint and
 * title. If either view is absent, construction throws with the missing view's resource name.
 */
package app.ui.bottomsheet

import android.view.View
import android.view.ViewGroup
import app.binding.NumberTargetBinding
import carbon.R
import carbon.beta.BottomSheetLayout
import carbon.widget.ImageView
import carbon.widget.Label
import carbon.widget.LinearLayout

class BottomSheetRowCell(parent: ViewGroup) : BaseViewHolder2(
    parent,
    R.layout.carbon_bottomsheet_row
) {

    val binding: NumberTargetBinding

    init {
        val rootView: View = getView()
        // id of the first required view that could not be found
        var missingId = R.id.carbon_itemIcon
        // The label is looked up only after the icon is found, so `missingId` still holds the
        // icon's ID when the icon lookup fails; the root view must be a `LinearLayout`, or the
        // later cast throws.
        val iconView: ImageView? = rootView.findViewById(missingId)
        var label: Label? = null
        if (iconView != null) {
            missingId = R.id.carbon_itemText
            label = rootView.findViewById(missingId)
        }
        if (iconView == null || label == null) {
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        binding = NumberTargetBinding(rootView as LinearLayout, iconView, label, 1)
    }

    /**
     * The tint is applied only when non-null, so a null tint keeps whatever tint the image already
     * has.
     */
    override fun bind(data: Any) {
        val actionData = data as BottomSheetLayout.a_2
        (binding.firstView as ImageView).setImageDrawable(actionData.icon)
        if (actionData.iconTintList != null)
            (binding.firstView as ImageView).setTintList(actionData.iconTintList)
        (binding.secondView as Label).setText(actionData.title)

    }

}
