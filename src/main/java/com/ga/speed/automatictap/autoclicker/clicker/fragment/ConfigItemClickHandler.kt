/*
 * Routes a click on an item in a quick adapter list of TabConfigFragment to one of three actions,
 * chosen by the kind given at construction. Kind 0 opens an app picker dialog for the clicked
 * task. Kind 1 pops a menu attached to the clicked view. Any other kind shows a dialog asking how
 * to unlock a function. The handler is a Function3 of adapter, view and position, so it fits the
 * adapter's three-argument click callback. It keeps no state of its own and reads the fragment's
 * context and fragment manager only when a click arrives.
 */
package com.ga.speed.automatictap.autoclicker.clicker.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.DefaultValueDialog
import com.ga.speed.automatictap.autoclicker.clicker.xpopups.ConfigMoreAttachPopup
import com.ga.speed.automatictap.autoclicker.clicker.MenuItemType
import com.ga.speed.automatictap.autoclicker.clicker.dialog.CornerActionListener
import com.chad.library.adapter4.BaseQuickAdapter
import entity.TaskEntity
import util.RunLoopUtils

class ConfigItemClickHandler(
    private val fragment: TabConfigFragment,
    private val kind: Int,
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    /**
     * The position indexes the adapter's items, and kinds 0 and 1 cast the item at that position
     * to TaskEntity, so those kinds suit only adapters holding TaskEntity items.
     */
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        when(kind) {
                0 -> {
                    // This cast is non-null, so a missing item throws here, while kind 1 casts to
                    // a nullable type and returns quietly on null.
                    val taskEntity = adapter.getItem(position) as TaskEntity
                    // Open the app selection dialog unless it is already shown
                    val fragmentManager = fragment.parentFragmentManager
                    val tag = "dialog_app_select"
                    // Without this lookup a quick double tap would add two dialogs, and the check
                    // works only because the same tag is passed to showFragmentSafely below.
                    if (fragmentManager.findFragmentByTag(tag) == null) {
                        val appSelectDialog = AppSelectDialogFragment().apply {
                            // The clicked task reaches the dialog through selectedApp, set before
                            // the dialog is shown.
                            selectedApp = taskEntity
                        }
                        RunLoopUtils.showFragmentSafely(
                            appSelectDialog,
                            fragmentManager,
                            tag
                        )
                    }
                }
                1 -> {
                    val configEntity = adapter.getItem(position) as TaskEntity?
                    if (configEntity == null) return
                    configEntity.run {
                        // A detached fragment has no context, so the click is dropped and no popup
                        // appears.
                        val context = fragment.context ?: return
                        // The chosen menu item (rename, copy, delete, export, pin) is carried out
                        // by CornerActionListener 3 on this fragment.
                        val morePopup = ConfigMoreAttachPopup(
                            context, configEntity
                        ) { task: TaskEntity, item: MenuItemType ->
                            CornerActionListener(context, 3, task, fragment).invoke(item)
                        }
                        // Attached to the clicked view
                        morePopup.show(view)
                    }
                }
                else -> {
                        // Ask how to unlock the function
                        fragment.context?.let { context ->
                            val dialog = DefaultValueDialog(context).apply {
                                // The layout is inflated with no parent, so the inflater does not
                                // apply the root's XML layout params.
                                setContentView(
                                    LayoutInflater.from(context).inflate(
                                        R.layout.dialog_function_unlock_ask, null, false
                                    ).apply {
                                        // Each of the six lookups throws a NullPointerException
                                        // naming the missing id, so a layout without one of these
                                        // views fails while the dialog is built, not on a later
                                        // tap.
                                        val ivClose =
                                            findViewById<ImageView>(R.id.ivClose)
                                                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ivClose)}")
                                        val ivQuest =
                                            findViewById<ImageView>(R.id.ivQuest)
                                                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.ivQuest)}")
                                        val lineVIPUnlock =
                                            findViewById<LinearLayout>(R.id.lineVIPUnlock)
                                                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.lineVIPUnlock)}")
                                        val lineVideoUnlock =
                                            findViewById<LinearLayout>(R.id.lineVideoUnlock)
                                                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.lineVideoUnlock)}")
                                        val tvDesc =
                                            findViewById<TextView>(R.id.tvDesc)
                                                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvDesc)}")
                                        val tvTitle =
                                            findViewById<TextView>(R.id.tvTitle)
                                                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.tvTitle)}")
                                        // Both close and VIP unlock only dismiss the dialog in
                                        // this handler.
                                        ivClose.setOnClickListener {
                                                dismiss()
                                        }
                                        lineVIPUnlock.setOnClickListener {
                                            dismiss()
                                        }
                                        lineVideoUnlock.setOnClickListener {
                                        }
                                    }
                                )
                            }
                            // The dialog exists only within this let block, and nothing happens
                            // when the fragment has no context.
                            dialog.show()
                        }
                }
            }
    }
}
