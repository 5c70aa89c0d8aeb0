/*
 * Wraps a coroutine context so that every context derived through plus or minusKey stays wrapped.
 * When such a derivation drops or swaps a ResetElement dispatcher, it resets that dispatcher's
 * counter.
 */
package app.util4

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Forwards to [delegate]; when the dispatcher changes, a current [ResetElement] dispatcher is reset.
 */
@OptIn(ExperimentalStdlibApi::class)
class ForwardingContext(val delegate: CoroutineContext) : CoroutineContext by delegate {

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val context = delegate.minusKey(key)
        val currentElement = get(CoroutineDispatcher)
        val newElement = context[CoroutineDispatcher]
        // Removing an unrelated key keeps the same dispatcher, which leaves the counter untouched.
        if (currentElement is ResetElement && currentElement != newElement) {
            currentElement.counter = 0
        }
        return ForwardingContext(context)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        val newContext = delegate.plus(context)
        val currentElement = get(CoroutineDispatcher)
        val newElement = newContext[CoroutineDispatcher]
        if (currentElement is ResetElement && currentElement != newElement) {
            currentElement.counter = 0
        }
        return ForwardingContext(newContext)
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashing defer to the delegate, so two wrappers around equal contexts are
        // equal.
        return other is ForwardingContext && delegate == other.delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "ForwardingCoroutineContext(delegate=$delegate)"
    }
}
