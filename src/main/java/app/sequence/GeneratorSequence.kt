/*
 * Lazy sequence that starts from seed() and feeds each item to getNextValue until one returns
 * null. Every iterator() call starts over and calls seed() again.
 */
package app.sequence

class GeneratorSequence<T : Any> constructor(
    val seed: () -> T?,
    val getNextValue: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        class GeneratorIterator : Iterator<T> {
            private var nextItem: T? = null

            // -2: not started, -1: next item not computed yet, 0: finished, 1: item ready
            private var state = -2

            /**
             * The first call uses seed(), and later calls use the last returned item. For example,
             * seed 1 with next { if (it < 3) it + 1 else null } yields 1, 2, 3.
             */
            private fun computeNext() {
                this.nextItem = if (this.state == -2) {
                    seed()
                } else {
                    val nextItemTmp = getNextValue(nextItem!!)
                    nextItemTmp
                }
                this.state = if (this.nextItem == null) 0 else 1
            }

            override fun hasNext(): Boolean {
                if (this.state < 0) {
                    computeNext()
                }
                return this.state == 1
            }

            override fun next(): T {
                if (this.state < 0) {
                    computeNext()
                }
                val result = nextItem
                // Once finished, state stays 0, so every further next() throws.
                if (this.state == 0) {
                    throw NoSuchElementException()
                }
                this.state = -1
                return result!!
            }
        }
        return GeneratorIterator()
    }
}
