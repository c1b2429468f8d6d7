package coroutine.context

interface CoroutineContext {
    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    public operator fun <E : Element> get(key: ContextKeyType<E>): E?

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public fun <R> fold(initial: R, operation: (R, Element) -> R): R

    /**
     * Returns a context containing elements from this context and elements from  other [context].
     * The elements from this context with the same key as in the other one are dropped.
     */
    public operator fun plus(context: CoroutineContext): CoroutineContext

    /**
     * Returns a context containing elements from this context, but without an element with
     * the specified [key].
     */
    public fun minusKey(key: ContextKeyType<*>): CoroutineContext

    /**
     * An element of the [CoroutineContext]. An element of the coroutine context is a singleton context by itself.
     */
    public interface Element : CoroutineContext {
        /**
         * A key of this coroutine context element.
         */
        public val key: ContextKeyType<*>

        /**
         * Keys are compared with equals, so an element answers only for its own key.
         */
        public override fun <E : Element> get(key: ContextKeyType<E>): E? =
            @Suppress("UNCHECKED_CAST")
            if (this.key == key) this as E else null

        public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        /**
         * An element that removes its own key collapses to EmptyContext, never to an empty
         * combined node.
         */
        public override fun minusKey(key: ContextKeyType<*>): CoroutineContext =
            if (this.key == key) EmptyContext else this

        /**
         * Folds the other context into this one, so elements from the argument win on duplicate
         * keys. Adding EmptyContext returns this unchanged, without folding.
         */
        public override fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyContext) this else context.fold<Any?>(this, ContextMergeLambda(0)) as CoroutineContext
    }

    /**
     * A key is used as a unique identity of [Element] sub-classes and instances.
     */
    public interface ContextKeyType<E : Element>
}
