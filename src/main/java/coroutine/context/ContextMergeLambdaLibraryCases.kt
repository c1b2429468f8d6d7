// Library internals that R8 merged into ContextMergeLambda in the first commit: Kotlin stdlib
// (CoroutineContext.plus folding, interceptor kept last).
// The build uses the real libraries, so this file stays out of the build (it is not in build/sources.txt).
// The lines below are copied verbatim from the first commit's ContextMergeLambda.kt; its app code (built, as rewritten,
// in ContextMergeLambda.kt) is left out where "// ..." stands.

package coroutine.context

import com.ga.speed.automatictap.autoclicker.clicker.billing.BillingDataSource
import com.ga.speed.automatictap.autoclicker.clicker.gla.view.multi.MultiSwipeLineView
import com.godlikeassist.db.GaDatabase
import app.task.FloatWindow2
import org.koin.core.scope.Scope

class ContextMergeLambda(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?) = when(kind) {
        0 ->
        {
            val acc = o1 as CoroutineContext
            val element = o2 as CoroutineContext.Element
            // Removing the key first means the incoming element replaces an existing one with the
            // same key.
            val removed = acc.minusKey(element.key) // remove if already present
            if (removed === EmptyContext) element else {
                // keep the interceptor as the last element
                val interceptor = removed[ContinuationInterceptor.Key]
                if (interceptor == null) CombinedContext(removed, element) else {
                    val left = removed.minusKey(ContinuationInterceptor.Key)
                    // When the interceptor was the only remaining element, the result holds just
                    // the new element followed by it.
                    if (left === EmptyContext) CombinedContext(element, interceptor) else
                        CombinedContext(CombinedContext(left, element), interceptor)
                }
            }
        }
        // ... app code, see ContextMergeLambda.kt ...
    }
}
