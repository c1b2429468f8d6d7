/*
 * Packs several small closures into one Function1 whose `kind` picks the branch that invoke runs,
 * with `first` and `second` cast back to their real types inside that branch. Branches 0 and 1
 * forward a captured view to a captured function. Branch 2 copies an app's programme type and
 * config id into matching adapter rows, and branch 3 finishes the language guide. Branch 4 toggles
 * a step for an ActionRunner, branch 5 posts a session result to the main thread, and any other
 * kind deletes a task row through the SQLiteConnection passed as the argument. Every branch
 * returns Unit.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.binding.TargetImageBinding
import com.blankj.utilcode.util.LanguageUtils
import com.ga.speed.automatictap.autoclicker.clicker.activity.AppLaunchManagerActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.IntroduceGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.activity.LanguageGuidePageActivity
import com.ga.speed.automatictap.autoclicker.clicker.gla.runner.ActionRunner
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiClickView
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeView
import com.ga.speed.automatictap.autoclicker.clicker.manager.AnalyticsManager
import com.ga.speed.automatictap.autoclicker.clicker.model.AppManagerModel
import com.ga.speed.automatictap.autoclicker.clicker.utils.PreferenceHelper
import com.lorrofen.okauto.clicker.ClickSession
import com.lorrofen.okauto.model.StepModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import entity.TaskEntity

// Shared callback whose behaviour is chosen by `kind`; `first` and `second` hold the captured values.
class CompletionCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any> {
    /**
     * Secondary constructor for kind 5. It puts the completion in `first` and the session in
     * `second`, the same order branch 5 reads them back in.
     */
    constructor(
        session: ClickSession,
        completion: Function1<Any?, Any>?
    ) : this(5, completion, session)

    /**
     * Each branch casts p1, first and second without checks, so a wrong pairing of kind and values
     * fails with an exception when the callback fires, not when it is built.
     */
    override fun invoke(p1: Any?): Any = when (kind) {
        // A null function in `first` makes this a no-op, and then the argument cast is never
        // evaluated.
        0 -> {
            (first as Function1<Any?, Any?>?)?.invoke(second as MultiClickView)
            Unit
        }
        1 -> {
            (first as Function1<Any?, Any?>?)?.invoke(second as MultiSwipeView)
            Unit
        }
        2 -> {
            val activity = first as AppLaunchManagerActivity
            val appModel = second as AppManagerModel
            // With no adapter nothing is updated, and p1 is ignored. Every row with the same
            // package name is updated and redrawn, so duplicate entries all receive the new
            // values.
            activity.adapter?.let { adapter ->
                for ((index, item) in adapter.items.withIndex()) {
                    if (item.packageName == appModel.packageName) {
                        item.programmeType = appModel.programmeType
                        item.configId = appModel.configId
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            Unit
        }
        3 -> {
            // The language guide's toolbar: progressView is the loading circle, targetView the
            // confirm text.
            val binding = first as TargetImageBinding
            val activity = second as LanguageGuidePageActivity
            binding.progressView.visibility = View.VISIBLE
            binding.targetView.visibility = View.INVISIBLE
            // The flag is written before either branch runs, so it is set no matter which branch
            // navigates.
            PreferenceHelper.getInstance().put("isLanguageGuideCompleted", true)
            val currentLocale = activity.currentLocale
            // Both branches open the same page. Only a non-null locale is applied before
            // navigating.
            if (currentLocale != null) {
                LanguageUtils.applyLanguage(currentLocale)
                val intent = Intent(activity, IntroduceGuidePageActivity::class.java)
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, IntroduceGuidePageActivity::class.java)
                activity.startActivity(intent)
            }
            // Finishing takes the language guide off the back stack, so Back from the introduce
            // page does not return to it.
            activity.finish()
            AnalyticsManager.logEvent("click_lang_guide_ok", null)
            Unit
        }
        4 -> {
            val step = first as StepModel
            val runner = second as ActionRunner
            // p1 is the new enabled state and must be a non-null Boolean. The flag is changed
            // first so updateStepTargets sees the new value.
            step.isEnable = p1 as Boolean
            runner.updateStepTargets(step)
            Unit
        }
        5 -> {
            val session = second as ClickSession
            val block = first as Function1<Any?, Any?>?
            val success = p1 as Boolean
            // The block runs on the main dispatcher inside the session's scope, so it may touch
            // UI. If that scope is already cancelled, the block does not run.
            session.scope.launch(Dispatchers.Main) {
                block?.invoke(success)
            }
            Unit
        }
        else -> {
            // This fallback covers any other kind. p1 is the open SQLiteConnection, and a null
            // entity deletes nothing.
            val entity = second as TaskEntity?
            val _connection = p1 as SQLiteConnection
            if (entity != null) {
                _connection.prepare("DELETE FROM `tasks` WHERE `id` = ?")
                    .use { stmt: SQLiteStatement ->
                        var _argIndex = 1
                        // The row is matched on id alone. An id with no row deletes nothing and
                        // raises no error.
                        stmt.bindLong(_argIndex, entity.id)
                        stmt.step()
                    }
                getTotalChangedRows(_connection)
            }
            Unit
        }
    }
}
