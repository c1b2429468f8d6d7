/*
 * Renders AppManagerModel items as square grid cells, four per screen width, and keeps at most one
 * of them marked selected. selectPackage moves the isSelected flag from the item at selectedIndex
 * to the item with the matching packageName. It then notifies both positions, so onBindViewHolder
 * redraws them with the selected or unselected background.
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

class AppSelectAdapter : BaseQuickAdapter<AppManagerModel, RecyclerView.ViewHolder>() {
    var selectedIndex = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_app_select_layout, parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: AppManagerModel?
    ) {
        holder as QuickViewHolder
        val logoIcon = holder.getView<ImageView>(R.id.ivAppLogo)
        logoIcon.setImageDrawable(item?.icon)
        val line = holder.getView<LinearLayout>(R.id.lineAppLayout)
        line.setBackgroundResource(R.color.white)
        // The cell side is a quarter of the screen width minus 12.5dp. If those gave 1080 and 38,
        // the side would be 270 - 38 = 232 and the icon 116.
        val size = (ScreenUtils.getScreenWidth() / 4 - SizeUtils.dp2px(12.5f))
        line.layoutParams.width = size
        line.layoutParams.height = size
        logoIcon.layoutParams.width = size / 2
        logoIcon.layoutParams.height = size / 2

        if (item?.isSelected == true) {
            line.setBackgroundResource(R.drawable.bg_app_selected)
        } else {
            line.setBackgroundResource(R.drawable.bg_app_no_selected)
        }
    }

    /**
     * The match uses equals, so it is exact and case-sensitive. A package that is not in the list
     * gives -1: the old item is cleared and selectedIndex becomes -1.
     */
    fun selectPackage(packageName: String) {
        val select = items.indexOfFirst {
            it.packageName.equals(packageName)
        }

        // Choosing the current package again does nothing. Two misses in a row (-1 == -1) also
        // stop here.
        if (select == selectedIndex) return
        // The indices check skips the clear when selectedIndex is -1 or points past the end of a
        // list that has since shrunk.
        if (selectedIndex in items.indices) {
            items[selectedIndex].isSelected = false
            notifyItemChanged(selectedIndex, false)
        }
        if (select != -1) {
            items[select].isSelected = true
            notifyItemChanged(select, false)
        }
        selectedIndex = select
    }

}
