package com.ga.speed.automatictap.autoclicker.clicker.xpopups

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.ga.speed.automatictap.autoclicker.clicker.MenuItemType
import com.ga.speed.automatictap.autoclicker.clicker.R
import entity.TaskEntity

/**
 * The "more" menu of a saved config in the config tab, attached to the tapped view: rename, copy,
 * delete, export, and pin or unpin. The chosen item is handed to onSelected with the config.
 */
class ConfigMoreAttachPopup(
    val context: Context,
    val task: TaskEntity,
    private val onSelected: (TaskEntity, MenuItemType) -> Unit,
) {
    fun show(anchor: View) {
        val popup = PopupMenu(context, anchor)
        val items = listOf(
            MenuItemType.RENAME_TYPE to R.string.frag_more_rename,
            MenuItemType.COPY_TYPE to R.string.frag_more_copy,
            MenuItemType.DELETE_TYPE to R.string.frag_more_delete,
            MenuItemType.EXPORT_TYPE to R.string.frag_more_export,
            MenuItemType.PENNED_TYPE to
                if (task.isPinned) R.string.frag_more_unpin else R.string.frag_more_pin,
        )
        items.forEachIndexed { index, (_, title) -> popup.menu.add(0, index, index, title) }
        popup.setOnMenuItemClickListener { item ->
            onSelected(task, items[item.itemId].first)
            true
        }
        popup.show()
    }
}
