package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.languages.LanguageModel

/**
 * The language grid of the first-run language guide: one cell per language, the chosen one framed
 * and ticked.
 */
class LanguageGuideAdapter : BaseQuickAdapter<LanguageModel, QuickViewHolder>() {
    /**
     * Position of the chosen language; -1 when none is chosen.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_language_guide_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LanguageModel?) {
        item ?: return
        holder.getView<TextView>(R.id.tvLanguageName).text = item.name
        val selected = position == selectedPosition
        holder.getView<View>(R.id.lineLanguage).setBackgroundResource(
            if (selected) R.drawable.bg_app_selected else R.drawable.bg_app_no_selected
        )
        holder.getView<View>(R.id.ivLanguageSelected).visibility =
            if (selected) View.VISIBLE else View.GONE
    }

    /**
     * Chooses the language whose key is key ("" is the system language); only the two changed
     * cells are redrawn. A key that is not in the list leaves nothing chosen.
     */
    fun updateLanguageSelected(key: String) {
        val select = items.indexOfFirst { it.key == key }
        if (select == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = select
        if (previous in items.indices) notifyItemChanged(previous)
        if (select != -1) notifyItemChanged(select)
    }
}
