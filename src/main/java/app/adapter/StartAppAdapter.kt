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

class StartAppAdapter : BaseItemAdapter<AppManagerModel>() {
    var selectedIndex = 0

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemViewHolder(parent, R.layout.item_app_start_layout)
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
        // The sizing rule matches AppSelectAdapter's but subtracts l_2.a(15.5f), so cells come out
        // a little smaller. The icon is still half the side.
        val size = (k_2.b() / 4 - l_2.a(15.5f))
        line.layoutParams.width = size
        line.layoutParams.height = size
        logoIcon.layoutParams.width = size / 2
        logoIcon.layoutParams.height = size / 2

        // The selection state is only read from the item; this adapter never changes it.
        if (item?.isSelected == true) {
            line.setBackgroundResource(R.drawable.bg_app_selected)
        } else {
            line.setBackgroundResource(R.drawable.bg_app_no_selected)
        }
    }

}
