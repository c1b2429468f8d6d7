package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.model.SkinModel
import com.ga.speed.automatictap.autoclicker.clicker.views.GASkinImageView

/**
 * The skin grid of the skin store: each cell shows its skin, a lock while the skin is locked, and
 * a frame on the selected one.
 */
class SkinAdapter : BaseQuickAdapter<SkinModel, QuickViewHolder>() {
    /**
     * Position of the selected skin; -1 when none is selected.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_skin_image_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SkinModel?) {
        item ?: return
        holder.getView<GASkinImageView>(R.id.skinView).setSkinImage(item.skinId)
        holder.getView<View>(R.id.ivSkinLock).visibility = if (item.unlock) View.GONE else View.VISIBLE
        holder.itemView.setBackgroundResource(
            if (item.select) R.drawable.bg_app_selected else R.drawable.bg_app_no_selected
        )
    }

    /**
     * Moves the selection to the skin whose id is skinId; only the two changed cells are redrawn.
     * An id that is not in the list leaves nothing selected.
     */
    fun updateSelection(skinId: Int) {
        val select = items.indexOfFirst { it.skinId == skinId }
        if (select == selectedPosition) return
        if (selectedPosition in items.indices) {
            items[selectedPosition].select = false
            notifyItemChanged(selectedPosition)
        }
        if (select != -1) {
            items[select].select = true
            notifyItemChanged(select)
        }
        selectedPosition = select
    }
}
