/*
 * Sends a list-item click from a BaseQuickAdapter to one of eight screen-specific actions. Each
 * branch casts owner to its screen and reads the clicked item with adapter.getItem(position).
 * Kinds 0 to 4 change screen state: they open an app auto-open dialog, pick a language, or store a
 * chosen click speed type and pass it to the screen's speed adapter. Kind 5 and the default branch
 * load a saved TaskEntity into ClickerRegistry as the current task and try to launch the app it
 * names. Kind 6 moves the single selection mark in the start-app dialog.
 */
package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.LanguageUtils
import androidx.fragment.app.FragmentManager
import app.callbacks.CompletionCallback
import com.ga.speed.automatictap.autoclicker.clicker.R
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatMenuSaveOrLoadConfigDialog
import com.ga.speed.automatictap.autoclicker.clicker.dialog.FloatRecordStartAppDialog
import com.ga.speed.automatictap.autoclicker.clicker.fragment.ConfigListFragment
import com.ga.speed.automatictap.autoclicker.clicker.fragment.AppAutoOpenDialogFragment
import com.ga.speed.automatictap.autoclicker.clicker.languages.LanguageModel
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.model.ClickSpeedTypeModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickerRegistry
import app.util2.AppUtils
import com.chad.library.adapter4.BaseQuickAdapter
import entity.TaskEntity
import taskdata.toTaskModel
import util.RunLoopUtils

// Item click handler shared by several list screens; kind selects the screen.
class ListItemClickHandler(
    @JvmField val owner: View.OnCreateContextMenuListener,
    @JvmField val kind: Int
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the two config-loading branches assign this, from the clicked TaskEntity's pName;
        // the other branches never read it.
        var pkgName = ""
        when (kind) {
            0 -> {
                val activity = owner as AppLaunchManagerActivity
                val appAdapter = adapter
                val appPos = position
                val model = appAdapter.getItem(appPos) as AppManagerModel
                val manager: FragmentManager? = activity.supportFragmentManager
                val callback = CompletionCallback(2, activity, model)
                // The tag lookup stops a second auto-open dialog from being stacked when the item
                // is tapped while one is already showing; a null fragment manager skips the dialog
                // altogether.
                if (manager != null && manager.findFragmentByTag("DialogAppAutoOpenFragment") == null) {
                    val dialogFragment = AppAutoOpenDialogFragment()
                    // The callback and model are set before the fragment is handed to
                    // showFragmentSafely, so both are present by the time the dialog runs.
                    dialogFragment.onModelSaved = callback
                    dialogFragment.appModel = model
                    RunLoopUtils.showFragmentSafely(dialogFragment, manager, "DialogAppAutoOpenFragment")
                }
            }
            1 -> {
                val activity = owner as LanguageGuidePageActivity
                val model = adapter.getItem(position) as LanguageModel
                // The language guide only records the choice and moves the selection mark; unlike
                // kind 2, it applies nothing and does not close the screen.
                activity.currentLocale = model.locale
                val languageAdapter = activity.languageAdapter
                if (languageAdapter != null) {
                    languageAdapter.updateLanguageSelected(model.key)
                }
            }
            2 -> {
                val activity = owner as LanguageSettingsActivity
                val langAdapter = adapter
                val langPos = position
                val model = langAdapter.getItem(langPos) as LanguageModel
                activity.selectedLocale = model.locale
                val languageAdapter = activity.languageAdapter
                if (languageAdapter != null) {
                    languageAdapter.updateLanguageSelected(model.key)
                }
                // The language is applied and the screen closed only when the pick differs from
                // the current locale, so tapping the language already in use just moves the mark;
                // a null selectedLocale is applied as the system language.
                if (activity.currentLocale != activity.selectedLocale) {
                    val locale = activity.selectedLocale
                    if (locale != null) {
                        LanguageUtils.applyLanguage(locale)
                    } else {
                        LanguageUtils.applySystemLanguage()
                    }
                    val applicationContext = activity.applicationContext
                    val successMessage =
                        LanguageContextWrapper(activity, applicationContext).getString(R.string.text_successfully_set)
                    Toast.makeText(activity, successMessage, Toast.LENGTH_SHORT).show()
                    AppUtils.isEnabled = true
                    activity.finish()
                }
            }
            3 -> {
                val activity = owner as MultiTargetSettingsActivity
                val spAdapter = adapter
                val spPos = position
                val model = spAdapter.getItem(spPos) as ClickSpeedTypeModel
                val speedType = model.clickSpeedTypeName
                // The speed type name is stored under the multi-target key before the adapter is
                // told, so the stored preference and the on-screen selection end up the same; kind
                // 4 does the same under the sync key.
                PreferenceHelper.getInstance().putString("curMultiSelectedSpeedType", speedType)
                val speedAdapter = activity.speedAdapter
                if (speedAdapter != null) {
                    speedAdapter.selectSpeedType(
                        model.clickSpeedTypeName,
                        MultiTargetSettingsCallback(activity, 0)
                    )
                }
            }
            4 -> {
                val activity = owner as SyncTargetSettingsActivity
                val syncAdapter = adapter
                val syncPos = position
                val model = syncAdapter.getItem(syncPos) as ClickSpeedTypeModel
                val speedType = model.clickSpeedTypeName
                PreferenceHelper.getInstance().putString("curSyncSelectedSpeedType", speedType)
                val speedAdapter = activity.speedAdapter
                if (speedAdapter != null) {
                    speedAdapter.selectSpeedType(
                        model.clickSpeedTypeName,
                        SyncTargetCallback(activity, 0)
                    )
                }
            }
            5 -> {
                val dialog = owner as FloatMenuSaveOrLoadConfigDialog
                val configAdapter = adapter
                val configPos = position
                // The dialog is dismissed before the item is read, so it closes even when the item
                // turns out to be null.
                dialog.dismiss()
                val config = configAdapter.getItem(configPos) as TaskEntity?
                if (config == null) {
                    return
                }
                val context = dialog.context
                // The entity is converted and handed to ClickerRegistry before any launch attempt,
                // so the task is set even when the app cannot be opened.
                ClickerRegistry.ClickerEvents.setTaskModel(config.toTaskModel())
                pkgName = config.pName
                // Open the app the loaded config belongs to
                if (!TextUtils.isEmpty(pkgName)) {
                    try {
                        val pkgManager = context.packageManager
                        // PackageManager returns null when the package has no launcher activity or
                        // is not installed, and then nothing is started.
                        val intent: Intent? = pkgManager.getLaunchIntentForPackage(pkgName)
                        if (intent != null) {
                            // This flag is needed because the dialog's context is not guaranteed
                            // to be an Activity, and Android refuses to start an activity from a
                            // non-Activity context without it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
            6 -> {
                val dialog = owner as FloatRecordStartAppDialog
                val resultAdapter = adapter
                val resultPos = position
                val model = resultAdapter.getItem(resultPos) as AppManagerModel
                val selectAdapter = dialog.adapter
                if (selectAdapter != null) {
                    val packageName = model.packageName
                    // The clicked model is found in dialog.adapter by package name rather than by
                    // position. For example, if that adapter holds packages A, B and C and C was
                    // clicked, selected becomes 2; with no match it stays -1.
                    var selected = -1
                    val items = selectAdapter.items
                    for (i in items.indices) {
                        if (items.get(i).packageName == packageName) {
                            selected = i
                            break
                        }
                    }
                    // Move the selection mark from the previous app to the clicked one
                    if (selected != selectAdapter.selectedIndex) {
                        // A selectedIndex of -1 means nothing was marked, so only the new item
                        // gets marked; likewise a selected of -1 only clears the old mark.
                        if (selectAdapter.selectedIndex != -1) {
                            val item = selectAdapter.items
                                .get(selectAdapter.selectedIndex) as AppManagerModel
                            item.isSelected = false
                            selectAdapter.notifyItemChanged(selectAdapter.selectedIndex, false)
                        }
                        if (selected != -1) {
                            val item = selectAdapter.items.get(selected) as AppManagerModel
                            item.isSelected = true
                            selectAdapter.notifyItemChanged(selected, false)
                        }
                        // This is stored even when it is -1, so the next click compares against
                        // the cleared state.
                        selectAdapter.selectedIndex = selected
                    }
                }
                // These are set from the clicked model whether or not a match was found in the
                // dialog's adapter.
                dialog.query = model.packageName
                dialog.lastQuery = model.className
            }
            else -> {
                // Follows the same load-and-launch flow as kind 5, but Fragment.context is
                // nullable once the fragment is detached, so the click then stops right after
                // dismissing.
                val dialog = owner as ConfigListFragment
                val listAdapter = adapter
                val listPos = position
                dialog.dismiss()
                val config = listAdapter.getItem(listPos) as TaskEntity?
                if (config == null) {
                    return
                }
                val context = dialog.context ?: return
                ClickerRegistry.ClickerEvents.setTaskModel(config.toTaskModel())
                pkgName = config.pName
                if (!TextUtils.isEmpty(pkgName)) {
                    try {
                        val pkgManager = context.packageManager
                        val intent: Intent? = pkgManager.getLaunchIntentForPackage(pkgName)
                        if (intent != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        }
    }
}
