/*
 * Binds TaskEntity records to config rows showing the target app's icon, the task name, a mode
 * label and the update and creation times. Pinned tasks get a separate background. In edit mode
 * each row shows a check mark taken from selectedIds and hides its run and more buttons; outside
 * edit mode it is the reverse. Changing isEditMode or selectedIds does not redraw anything by
 * itself, so callers must notify the adapter afterwards.
 */
package app.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import entity.TaskEntity
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.util2.AppUtils
import com.ga.speed.automatictap.autoclicker.clicker.R

class ConfigAdapter : BaseQuickAdapter<TaskEntity, RecyclerView.ViewHolder>() {
    var isEditMode: Boolean = false
    /**
     * Ids of the rows checked in edit mode. The set keeps each id once, in insertion order.
     */
    val selectedIds = LinkedHashSet<Long>()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_config_layout, parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: TaskEntity?
    ) {
        holder as QuickViewHolder
        // For a null item the recycled row keeps whatever it showed last.
        item ?: return

        val lineConfigLayout = holder.getView<LinearLayout>(R.id.lineConfigLayout)
        if (item.isPinned) {
            lineConfigLayout.setBackgroundResource(R.drawable.bg_mode5)
        } else {
            lineConfigLayout.setBackgroundResource(R.drawable.bg_mode4)
        }

        val ivAddApp = holder.getView<ImageView>(R.id.ivAddApp)
        val pkg = item.pName
        var icon: Drawable? = null
        val defaultIcon = R.drawable.icon_add_app
        val pm = context.packageManager
        // getApplicationIcon throws NameNotFoundException for a package that is not installed.
        // That case and a null pName both show icon_add_app.
        try {
            icon = if (pkg != null) pm.getApplicationIcon(pkg) else null
            if (icon != null) {
                ivAddApp.setImageDrawable(icon)
            } else {
                ivAddApp.setImageResource(defaultIcon)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ivAddApp.setImageResource(defaultIcon)
        }

        holder.getView<TextView>(R.id.tvConfigName).text = item.name

        val tvConfigTypeName = holder.getView<TextView>(R.id.tvConfigTypeName)
        AppUtils.setModeText(tvConfigTypeName, context, item.extFloatModeType)

        val ivRunConfig = holder.getView<ImageView>(R.id.ivRunConfig)
        val ivConfigMore = holder.getView<ImageView>(R.id.ivConfigMore)

        val ivSelected = holder.getView<ImageView>(R.id.ivSelected)
        val itemId = item.id
        // The check mark is set even when it will be hidden, so the row is already correct once
        // edit mode turns on and the row is rebound.
        if (selectedIds.contains(itemId)) {
            ivSelected.setImageResource(R.drawable.icon_app_selected)
        } else {
            ivSelected.setImageResource(R.drawable.icon_app_unselected)
        }

        if (isEditMode) {
            ivSelected.visibility = View.VISIBLE
            ivRunConfig.visibility = View.GONE
            ivConfigMore.visibility = View.GONE
        } else {
            ivSelected.visibility = View.GONE
            ivRunConfig.visibility = View.VISIBLE
            ivConfigMore.visibility = View.VISIBLE
        }

        holder.getView<TextView>(R.id.tvUpTime).text =
            AppUtils.formatTimestamp(item.updateAt)
        holder.getView<TextView>(R.id.tvCtTime).text =
            AppUtils.formatTimestamp(item.createdAt)
    }
}
