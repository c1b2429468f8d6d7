/*
 * Picks a value to produce by kind. Kind 1 turns off touch on a FloatWindow2. Kind 2 builds the
 * Room GaDatabase from the Context found in a Koin scope. Any other kind returns a new
 * ActivityLifecycleLogger, and both of its arguments are ignored.
 */
package coroutine.context

import android.content.Context

import androidx.room.Room
import app.lifecycle.ActivityLifecycleLogger
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.godlikeassist.db.GaDatabase
import app.task.FloatWindow2
import org.koin.core.scope.Scope
import org.koin.android.error.MissingAndroidContextException

class DefinitionLambda(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?) = when(kind) {
        // o1 is cast only as a type check; only the window in o2 is acted on.
        1 ->
        {
            (o1 as MultiSwipeLineView)
            (o2 as FloatWindow2).setTouchable(false)

            Unit
        }
        2 ->
        {
            val scope = o1 as Scope
            val context = try {
                scope.get<Context>(Context::class, null, null)
            } catch (e: Exception) {
                // Any lookup failure is rethrown as MissingAndroidContextException, which drops
                // the original cause.
                throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }
            // Room uses this name for the database file, so changing it opens a different, empty
            // database.
            val name = "StableAutoClicker"
            // Each kind 2 call builds a new database object; nothing here caches it.
            Room.databaseBuilder(
                context,
                GaDatabase::class.java, name
            )
                .build()
        }
        else ->
        {

            ActivityLifecycleLogger()
        }
    }
}
