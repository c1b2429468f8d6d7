package app.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util2.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ga.speed.automatictap.autoclicker.clicker.R
import entity.TaskEntity

/**
 * The config picker of the floating menu (ConfigListFragment): one card per saved config with its
 * app, name, mode and last change. A tap disables the tapped card until the row is bound again.
 */
class ConfigAdapter2 : BaseQuickAdapter<TaskEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_select_config_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TaskEntity?) {
        item ?: return
        holder.getView<View>(R.id.cvClickME).isEnabled = true
        holder.getView<View>(R.id.cvClickME).setBackgroundResource(
            if (item.isPinned) R.drawable.bg_mode5 else R.drawable.bg_mode4
        )

        val ivAppIcon = holder.getView<ImageView>(R.id.ivAppIcon)
        // A config bound to no app, or to an app that is not installed, shows the add-app icon.
        try {
            if (item.pName.isNotEmpty()) {
                ivAppIcon.setImageDrawable(context.packageManager.getApplicationIcon(item.pName))
            } else {
                ivAppIcon.setImageResource(R.drawable.icon_add_app)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ivAppIcon.setImageResource(R.drawable.icon_add_app)
        }

        holder.getView<TextView>(R.id.tvConfigName).text = item.name
        AppUtils.setModeText(holder.getView(R.id.tvConfigTypeName), context, item.extFloatModeType)
        holder.getView<TextView>(R.id.tvUpTime).text = AppUtils.formatTimestamp(item.updateAt)
    }

    /**
     * Shows configs, in the given order.
     */
    fun setData(configs: List<TaskEntity>) {
        submitList(configs)
    }
}
