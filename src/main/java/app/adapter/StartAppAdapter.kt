/*
 * Renders AppManagerModel items as square cells, four across the screen, each icon half the cell
 * side. The background follows item.isSelected. This adapter only reads that flag, so callers set
 * it and notify the changed rows.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel

class StartAppAdapter : BaseQuickAdapter<AppManagerModel, RecyclerView.ViewHolder>() {
    var selectedIndex = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_app_start_layout, parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: AppManagerModel?
    ) {
        // The cast holds because onCreateViewHolder only returns QuickViewHolder.
        holder as QuickViewHolder
        val logoIcon = holder.getView<ImageView>(R.id.ivAppLogo)
        logoIcon.setImageDrawable(item?.icon)
        val line = holder.getView<LinearLayout>(R.id.lineAppLayout)
        line.setBackgroundResource(R.color.white)
        // The sizing rule matches AppSelectAdapter's but subtracts 15.5dp, so cells come out a
        // little smaller. The icon is still half the side.
        val size = (ScreenUtils.getScreenWidth() / 4 - SizeUtils.dp2px(15.5f))
        line.layoutParams.width = size
        line.layoutParams.height = size
        logoIcon.layoutParams.width = size / 2
        logoIcon.layoutParams.height = size / 2

        // A null item counts as unselected.
        if (item?.isSelected == true) {
            line.setBackgroundResource(R.drawable.bg_app_selected)
        } else {
            line.setBackgroundResource(R.drawable.bg_app_no_selected)
        }
    }

}
