/*
 * Picks one of three unrelated actions by kind: turning off touch on a FloatWindow2, getting the
 * billing data source for the application from a Koin scope, or getting the action DAO from the
 * GaDatabase held in that scope.
 */
package coroutine.context

import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.godlikeassist.db.GaDatabase
import app.task.FloatWindow2
import android.content.Context
import com.ga.speed.automatictap.autoclicker.clicker.GaApp
import org.koin.core.scope.Scope

class ContextMergeLambda(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?) = when(kind) {
        // o1 is cast only as a type check; only o2 is used.
        1 ->
        {
            (o1 as MultiSwipeLineView)
            (o2 as FloatWindow2).setTouchable(false)

            // Kind 1 yields Unit, so every branch returns a value.
            Unit
        }
        2 ->
        {
            // The Koin single is the billing data source's own process-wide instance.
            BillingDataSource.getInstance((o1 as Scope).get<Context>(Context::class, null, null).applicationContext as GaApp)
        }
        else ->
        {
            (o1 as Scope).get<GaDatabase>(GaDatabase::class, null, null).actionDao()
        }
    }
}
