package app.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseItemAdapter
import app.holder.ItemViewHolder
import com.blankj.utilcode.util.k_2
import com.blankj.utilcode.util.l_2
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel

class AppSelectAdapter : BaseItemAdapter<AppManagerModel>() {
    var selectedIndex = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(parent, R.layout.item_app_select_layout)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: AppManagerModel?
    ) {
        holder as ItemViewHolder
        val logoIcon = holder.getView<ImageView>(R.id.ivAppLogo)
        logoIcon.setImageDrawable(item?.icon)
        val line = holder.getView<LinearLayout>(R.id.lineAppLayout)
        line.setBackgroundResource(R.color.white)
        // The cell side is a quarter of k_2.b() minus l_2.a(12.5f). If those gave 1080 and 38, the
        // side would be 270 - 38 = 232 and the icon 116.
        val size = (k_2.b() / 4 - l_2.a(12.5f))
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
     * Moves the single selection to the first item whose packageName matches; at most two rows are
     * redrawn.
     */
    fun selectPackage(packageName: String) {
        val select = items.indexOfFirst {
            it.packageName.equals(packageName)
        }

        // Returns early when the target is already selected, including when both indexes are -1.
        if (select == selectedIndex) return
        if (selectedIndex != -1) {
            items[selectedIndex].isSelected = false
            notifyItemChanged(selectedIndex, false)
        }
        if (select != -1) {
            items[select].isSelected = true
            notifyItemChanged(select, false)
        }
        // A package with no match leaves nothing selected and stores -1.
        selectedIndex = select
    }

}
