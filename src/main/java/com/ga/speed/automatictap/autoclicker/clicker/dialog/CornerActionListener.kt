/*
 * Routes callback results from the save/load config dialog, the config tab menu and the
 * four-corner picker into one function object whose integer kind picks the handler. invoke casts
 * the incoming value and the three untyped refs to the types that kind expects, so every
 * construction site must place its refs exactly where its branch unpacks them, or a
 * ClassCastException follows when the callback fires. Kinds 0 to 2 act on the dialog and its pager
 * adapter, kind 3 on the config fragment's view model and launcher, and the fallback branch writes
 * screen coordinates into an action's click parameter.
 */
package com.ga.speed.automatictap.autoclicker.clicker.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.ga.speed.automatictap.autoclicker.clicker.CancelType
import com.ga.speed.automatictap.autoclicker.clicker.MenuItemType
import com.ga.speed.automatictap.autoclicker.clicker.R
import app.binding2.ItemRowBinding
import app.binding2.ListBinding
import com.ga.speed.automatictap.autoclicker.clicker.fragment.TabConfigFragment
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.FloatCornerManager
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.fourcorner.FourCornerView
import com.lorrofen.okauto.model.ActionModel
import com.lorrofen.okauto.model.Param
import corner.CornerPosition
import entity.TaskEntity

class CornerActionListener(
    val ref1: Any?,
    // Kind:
    // 0 = save row setup (List<TaskEntity>)
    // 1 = config list update (List<TaskEntity>?)
    // 2 = overwrite confirmation result (CancelType)
    // 3 = config menu item (MenuItemType)
    // else = corner selection (CornerPosition)
    private val kind: Int,
    val ref2: Any?,
    val ref3: Any?
) : (Any?) -> Unit {

    /**
     * Puts the list binding in ref1, the dialog in ref2 and the adapter in ref3, matching the
     * casts in the kind 1 branch.
     */
    constructor(itemState: FloatMenuSaveOrLoadConfigDialog.ConfigPagerAdapter, listBinding: ListBinding, dialog: FloatMenuSaveOrLoadConfigDialog) :
        this(listBinding, 1, dialog, itemState)

    /**
     * Stores the chosen name in ref1 and the config being overwritten in ref3, as the kind 2
     * branch reads them.
     */
    constructor(dialog: FloatMenuSaveOrLoadConfigDialog, name: String, existingConfig: TaskEntity) :
        this(name, 2, dialog, existingConfig)

    override fun invoke(value: Any?) {
        // Any kind other than 0 to 3 falls through to the corner branch, so an unlisted kind is
        // treated as a corner selection.
        when (kind) {
            0 -> {
                val configs = value as List<TaskEntity>
                invoke0(ref1 as ItemRowBinding, ref3 as FloatMenuSaveOrLoadConfigDialog.ConfigPagerAdapter, ref2 as FloatMenuSaveOrLoadConfigDialog, configs)
            }

            1 -> {
                val tasks = value as List<TaskEntity>?
                invoke1(ref1 as ListBinding, ref3 as FloatMenuSaveOrLoadConfigDialog.ConfigPagerAdapter, ref2 as FloatMenuSaveOrLoadConfigDialog, tasks)
            }

            2 -> {
                val cancelType = value as CancelType
                invoke2(ref2 as FloatMenuSaveOrLoadConfigDialog, ref1 as String, ref3 as TaskEntity, cancelType)
            }

            3 -> {
                val menuItemType = value as MenuItemType
                invoke3(ref3 as TabConfigFragment, ref2 as TaskEntity, ref1 as Context, menuItemType)
            }

            else -> {
                val position = value as CornerPosition
                invoke4(ref3 as FourCornerView, ref1 as ActionModel, ref2 as FloatCornerManager, position)
            }

        }
    }

    /**
     * Prefills the name field only when it is empty, so text the user already typed is kept. A
     * blank task name falls back to a numbered default one past the current count; for example,
     * two saved configs pass "3" to the string. The save button is then wired to validate and
     * store.
     */
    private fun invoke0(saveBinding: ItemRowBinding, itemState: FloatMenuSaveOrLoadConfigDialog.ConfigPagerAdapter, dialog: FloatMenuSaveOrLoadConfigDialog, configs: List<TaskEntity>) {
        val currentText = saveBinding.etConfigName.text
        if (currentText.isEmpty()) {
            var defTaskName = dialog.taskEntity.name
            if (defTaskName.isBlank()) {
                val size = configs.size
                val sizeStr = (size + 1).toString()
                defTaskName = dialog.mContext.getString(R.string.text_config_default_name, sizeStr)
            }
            saveBinding.etConfigName.setText(defTaskName)
        }

        saveBinding.tvSave.setOnClickListener(
            SaveConfigClickListener(saveBinding, configs, itemState, dialog)
        )
    }

    /**
     * Shows the list or the adapter's empty view depending on whether any configs arrived; a null
     * list counts as empty and is submitted as an empty list.
     */
    private fun invoke1(configBinding: ListBinding, itemState: FloatMenuSaveOrLoadConfigDialog.ConfigPagerAdapter, dialog: FloatMenuSaveOrLoadConfigDialog, configs: List<TaskEntity>?) {
        val adapter = itemState.configListAdapter
        if (adapter != null) {
            val isEmpty = configs.isNullOrEmpty()
            adapter.isEmptyViewEnable = isEmpty
        }
        if (!configs.isNullOrEmpty()) {
            configBinding.rvConfig.visibility = View.VISIBLE
        } else {
            configBinding.rvConfig.visibility = View.INVISIBLE
        }
        val adapter2 = itemState.configListAdapter
        if (adapter2 != null) {
            adapter2.submitList(configs.orEmpty().toList())
        }
        configBinding.loadingView.visibility = View.GONE
        val root = configBinding.root
        // Posting defers the height update until after the visibility changes above are laid out,
        // so the dialog measures the new content.
        root.post {
            dialog.updateWindowHeight(root)
        }
    }

    /**
     * Runs when the overwrite prompt closes. The content hidden before the prompt is shown again
     * on any answer, and only a confirm saves.
     */
    private fun invoke2(dialog: FloatMenuSaveOrLoadConfigDialog, name: String, existingConfig: TaskEntity, cancelType: CancelType) {
        val dialogBinding = dialog.binding
        dialogBinding.contentLayout.visibility = View.VISIBLE
        if (cancelType == CancelType.CONFIRM_TYPE) {
            val viewModel = dialog.viewModel
            // The saved record is a copy of the dialog's current task, carrying the existing
            // config's id and the chosen name.
            val newConfig = dialog.taskEntity.copy()
            newConfig.id = existingConfig.id
            newConfig.name = name
            viewModel.insertTask(newConfig)
            dialog.onTipSelected(name)
            dialog.dismiss()
        }
    }

    private fun invoke3(fragment: TabConfigFragment, taskModel: TaskEntity, context: Context, item: MenuItemType) {
        when (item) {
            MenuItemType.RENAME_TYPE -> {
                val renameDialog = ExitDialog(context, taskModel.name) { newName: String ->
                    fragment.renameConfig(taskModel, newName)
                };
                renameDialog.show();
            }
            MenuItemType.COPY_TYPE -> {
                val viewModel = fragment.getConfigViewModel()
                // The id is reset on the menu's own task object, not on a copy, so the caller's
                // instance keeps id 0 afterwards.
                taskModel.id = 0L
                viewModel.addConfig(taskModel)
            }
            MenuItemType.DELETE_TYPE -> {
                val deleteDialog = DeleteConfirmDialog(context, taskModel.name) {
                    fragment.deleteConfig(taskModel)
                };
                deleteDialog.show();
            }
            MenuItemType.EXPORT_TYPE -> {
                // The copy with id 0 is stored on the fragment before the document picker opens;
                // taskModel itself is left unchanged.
                fragment.config = taskModel.copy(id = 0L)
                val exportLauncher = fragment.exportARLauncher;
                val intent = Intent("android.intent.action.CREATE_DOCUMENT")
                // The suggested file name is the app name, an underscore and the current time as
                // year, month, day, underscore, hour, minute.
                val exportConfigStr = StringBuilder().append(fragment.getString(R.string.app_name)).append('_')
                    .append(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd_HHmm"))).toString()
                intent.addCategory("android.intent.category.OPENABLE")
                intent.setType("*/*")
                intent.putExtra("android.intent.extra.TITLE", exportConfigStr)
                exportLauncher.launch(intent)
            }
            MenuItemType.PENNED_TYPE -> {
                // Flips the flag on the local item and then persists the new value by id, so the
                // list entry and the stored record agree.
                taskModel.isPinned = !taskModel.isPinned
                fragment.getConfigViewModel().updatePinned(taskModel.id, taskModel.isPinned)
            }
        }
    }

    private fun invoke4(cornerView: FourCornerView, model: ActionModel, manager: FloatCornerManager, it: CornerPosition) {
        // The corner is written into the model's tag and read back, falling back to TOP_LEFT if
        // the tag comes back null.
        model.tag = it
        var corner = model.tag
        if (corner == null) {
            corner = CornerPosition.TOP_LEFT
        }
        val location = IntArray(2)
        cornerView.getLocationOnScreen(location)
        // Starts from the view's top-left screen position, and each corner case steps one pixel
        // past the edges. A view at (100, 200) sized 50 by 40 gives (99, 199) for TOP_LEFT, (99,
        // 241) for BOTTOM_LEFT, (151, 199) for TOP_RIGHT and (151, 241) for BOTTOM_RIGHT.
        var x = location[0]
        var y = location[1]
        // Place the click just outside the selected corner of the view
        if (corner != CornerPosition.TOP_LEFT) {
            if (corner == CornerPosition.BOTTOM_LEFT) {
                x = x - 1
                y = (y + cornerView.getHeight()) + 1
            }
            if (corner == CornerPosition.TOP_RIGHT) {
                x = (x + cornerView.getWidth()) + 1
                y = y - 1
            }
            if (corner == CornerPosition.BOTTOM_RIGHT) {
                x = (x + cornerView.getWidth()) + 1
                y = (y + cornerView.getHeight()) + 1
            }
        } else {
            x = x - 1
            y = y - 1
        }

        val param = model.param
        // Only a ScreenClick parameter takes coordinates; with any other param type the computed
        // position is discarded.
        val screenClickOrNull = if (param is Param.ScreenClick) param else null;
        if (screenClickOrNull != null) {
            screenClickOrNull.x = x.toFloat();
            screenClickOrNull.y = y.toFloat();
        }
    }
}
