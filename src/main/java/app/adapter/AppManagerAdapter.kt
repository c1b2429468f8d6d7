/*
 * Binds each AppManagerModel to an item_app_layout row that shows its icon and app name, plus a
 * check icon. The check icon's state comes from the item's programmeType, not from an isSelected
 * flag, so these rows change as the item's programme assignment changes.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ga.speed.automatictap.autoclicker.clicker.ProgrammeType
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel

class AppManagerAdapter : BaseQuickAdapter<AppManagerModel, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_app_layout, parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: AppManagerModel?
    ) {
        // The cast holds because onCreateViewHolder only creates QuickViewHolder instances, and
        // getView is needed to reach the row's children.
        holder as QuickViewHolder
        holder.getView<ImageView>(R.id.ivAppLogo).setImageDrawable(item?.icon)
        holder.getView<TextView>(R.id.tvAppName).text = item?.appName

        val choiceIcon = holder.getView<ImageView>(R.id.cbChoice)
        // Any programmeType other than ProgrammeType.NULL shows the selected icon. A null item
        // yields a null type, which also differs from ProgrammeType.NULL.
        if (item?.programmeType != ProgrammeType.NULL) {
            choiceIcon.setImageResource(R.drawable.icon_app_selected)
        } else {
            choiceIcon.setImageResource(R.drawable.icon_app_unselected)
        }
    }

}
