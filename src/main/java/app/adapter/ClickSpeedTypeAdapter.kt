/*
 * Lists click-speed choices keyed by the fixed names "DEFAULT", "MAX" and "CUSTOMIZE", which
 * getClickSpeedTypes builds with localized display names. selectSpeedType moves the isSelected
 * flag to the matching entry, redraws the old and new rows, and passes the new name to its
 * callback. onBindViewHolder then gives the selected row a per-type icon and background and hides
 * the icon on the other rows. The companion functions map the same names to a colour and a tip
 * string for screens outside the list.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity
import com.ga.speed.automatictap.autoclicker.clicker.model.ClickSpeedTypeModel

class ClickSpeedTypeAdapter : BaseQuickAdapter<ClickSpeedTypeModel, RecyclerView.ViewHolder>() {
    /**
     * -1 means nothing is selected. selectSpeedType sets this to the index it has just marked.
     */
    var selectedIndex = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return QuickViewHolder(R.layout.item_click_speed_type_layout, parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: ClickSpeedTypeModel?
    ) {
        holder as QuickViewHolder
        holder.getView<TextView>(R.id.tvName).text = item?.name

        val rlSpeed = holder.getView<RelativeLayout>(R.id.rlSpeed)
        val ivSelected = holder.getView<ImageView>(R.id.ivSpeedSelected)

        if (item?.isSelected == true) {
            // Any name other than DEFAULT and MAX, CUSTOMIZE included, gets the third icon and the
            // customize background.
            when (item.clickSpeedTypeName) {
                "DEFAULT" -> {
                    ivSelected.setImageResource(R.drawable.icon_speed_selected1)
                    rlSpeed.setBackgroundResource(R.drawable.bg_speed_default_selected)
                }

                "MAX" -> {
                    ivSelected.setImageResource(R.drawable.icon_speed_selected2)
                    rlSpeed.setBackgroundResource(R.drawable.bg_speed_max_selected)
                }

                else -> {
                    ivSelected.setImageResource(R.drawable.icon_speed_selected3)
                    rlSpeed.setBackgroundResource(R.drawable.bg_speed_customize_selected)
                }
            }
            ivSelected.visibility = View.VISIBLE
        } else {
            // Only visibility is reset here. The hidden ImageView may still hold another row's
            // drawable from an earlier bind.
            rlSpeed.setBackgroundResource(R.drawable.bg_speed_no_selected)
            ivSelected.visibility = View.GONE
        }
    }

    /**
     * Example: selectedIndex is 0 and the name is "MAX", so select is 1. Item 0 is cleared, item 1
     * is marked, both rows redraw, selectedIndex becomes 1 and action receives "MAX". A repeat
     * call with "MAX" returns early without calling action. An unknown name clears the selection
     * and also skips action.
     */
    fun selectSpeedType(clickSpeedTypeName: String, action: (String) -> Unit) {
        val select = items.indexOfFirst {
            it.clickSpeedTypeName.equals(clickSpeedTypeName)
        }
        if (select == selectedIndex) return
        // This step requires selectedIndex to still lie inside items. It is not range-checked
        // here.
        if (selectedIndex != -1) {
            items[selectedIndex].isSelected = false
            notifyItemChanged(selectedIndex)
        }
        if (select != -1) {
            items[select].isSelected = true
            notifyItemChanged(select)
        }
        selectedIndex = select
        if (selectedIndex != -1) action(items[selectedIndex].clickSpeedTypeName)
    }

    /**
     * Returns a new list of three unselected entries. Each display name comes from a string
     * resource, while the type name stays a fixed literal, so matching by name does not depend on
     * the locale.
     */
    fun getClickSpeedTypes(): ArrayList<ClickSpeedTypeModel> {
        val sList = arrayListOf<ClickSpeedTypeModel>()
        sList.add(
            ClickSpeedTypeModel(
                context.getString(R.string.text_default_speed), false, "DEFAULT"
            )
        )
        sList.add(
            ClickSpeedTypeModel(
                context.getString(R.string.text_fastest_speed), false, "MAX"
            )
        )
        sList.add(
            ClickSpeedTypeModel(
                context.getString(R.string.text_customize), false, "CUSTOMIZE"
            )
        )

        return sList
    }

    companion object {
        @JvmStatic
        fun getSpeedColor(context: BaseViewBindActivity<*>, clickSpeedType: String): Int {
            // Names outside DEFAULT and MAX fall to else, so CUSTOMIZE and any unknown string
            // share the font2 colour.
            return when (clickSpeedType) {
                "DEFAULT" -> {
                    context.resources.getColor(R.color.mainBg42)
                }

                "MAX" -> {
                    context.resources.getColor(R.color.mainBg14)
                }

                else -> {
                    context.resources.getColor(R.color.font2)
                }
            }
        }

        @JvmStatic
        fun getSpeedTip(context: BaseViewBindActivity<*>, clickSpeedType: String): String {
            // Here the fallback is the default tip, so an unknown name reads as DEFAULT. In
            // getSpeedColor, by contrast, it gets the CUSTOMIZE colour.
            return when (clickSpeedType) {
                "MAX" -> {
                    context.getString(R.string.text_max_speed_selected_tip)
                }

                "CUSTOMIZE" -> {
                    context.getString(R.string.text_cus_speed_selected_tip)
                }

                else -> {
                    context.getString(R.string.text_default_speed_selected_tip)
                }
            }
        }
    }
}
