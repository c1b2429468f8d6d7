package coroutine.context

import android.content.Context

import androidx.room.Room
import app.lifecycle.ActivityLifecycleLogger
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.godlikeassist.db.GaDatabase
import app.task.FloatWindow2
import org.koin.core.scope.Scope
import errors.ScopeException

class DefinitionLambda(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?) = when(kind) {
        0 ->
        {
            val acc = o1 as String
            val element = o2 as CoroutineContext.Element
            // A fold step for building text: the first element gets no separator. For example, ""
            // and A give "A", then "A" and B give "A, B".
            if (acc.length == 0) element.toString() else acc + ", " + element
        }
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
                scope.get<Context>(null, Context::class, null)
            } catch (e: Exception) {
                // Any lookup failure is rethrown as ScopeException, which drops the original
                // cause.
                throw ScopeException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
            }
            // The database file name. Changing it opens a different file and leaves existing data
            // behind.
            val name = "StableAutoClicker"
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
