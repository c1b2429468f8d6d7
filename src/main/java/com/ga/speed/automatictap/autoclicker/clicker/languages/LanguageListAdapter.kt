package com.ga.speed.automatictap.autoclicker.clicker.languages

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ga.speed.automatictap.autoclicker.clicker.R

/**
 * The list of the language settings screen: one row per language, the selected one marked.
 */
class LanguageListAdapter : BaseQuickAdapter<LanguageModel, QuickViewHolder>() {

    /** Key of the selected language; "" is the system language. */
    var selectedKey: String = ""
        private set

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_language_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LanguageModel?) {
        if (item == null) {
            return
        }
        holder.getView<TextView>(R.id.tvLanguage).text = item.name
        val selected = item.key == selectedKey
        holder.itemView.isSelected = selected
        holder.setVisible(R.id.ivSelected, selected)
    }

    /**
     * Marks the row whose key is [key] and redraws the list.
     */
    fun updateLanguageSelected(key: String) {
        selectedKey = key
        notifyDataSetChanged()
    }
}
