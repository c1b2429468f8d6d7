/*
 * Stands for a context with no elements. Lookups return null, folds return the initial value,
 * removing a key changes nothing, and adding another context returns that context.
 */
package coroutine.context

import java.io.Serializable

public object EmptyContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization returns this same object, so identity checks such as the === test in
     * Element.plus still hold.
     */
    private fun readResolve(): Any = EmptyContext

    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.ContextKeyType<E>): E? = null
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    public override fun plus(context: CoroutineContext): CoroutineContext = context
    public override fun minusKey(key: CoroutineContext.ContextKeyType<*>): CoroutineContext = this
    public override fun hashCode(): Int = 0
    public override fun toString(): String = "EmptyCoroutineContext"
}
