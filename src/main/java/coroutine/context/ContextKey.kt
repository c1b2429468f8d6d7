package coroutine.context

/**
 * safeCast returns null for an element that is not of type E.
 */
abstract class ContextKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.ContextKeyType<B>,
    val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.ContextKeyType<E> {
    // the root key of a chain of nested base keys
    val topKey: CoroutineContext.ContextKeyType<*> = if (baseKey is ContextKey<*, *>) baseKey.topKey else baseKey
}
