/*
 * Adapts a callback to a LiveData Observer. The type code chooses which callable type the stored
 * function is cast to when a value arrives. getFunctionDelegate applies the same mapping. Equality
 * and hashing go through that delegate, so two wrappers around the same function compare equal.
 */
package ranking

import androidx.lifecycle.Observer
import androidx.lifecycle.g_2
import app.core.Callback
import app.event.ui2.ActionHandler
import app.dispatch2.CallbackDispatcher
import values.ValueHandler
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(function: Callback, val type: Int) : Observer<Any?>,
    FunctionAdapter {
    val function: Any = function

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> (function as RankingQueryHandler).invoke(value)
            // Codes 1, 3, 4 and 8 share one callable type. A code whose cast does not match the
            // stored function throws ClassCastException.
            1, 3, 4, 8 -> (function as androidx.lifecycle.g_2).invoke(value)
            2 -> (function as Callback).invoke(value)
            5 -> (function as ActionHandler).invoke(value)
            6 -> (function as ValueHandler).invoke(value)
            7 -> (function as CallbackDispatcher).invoke(value)
            else -> (function as ValueHandler).invoke(value)
        }
    }

    override fun getFunctionDelegate(): Function<*> {
            return when (type) {
                0 -> function as RankingQueryHandler
                1, 3, 4, 8 -> function as androidx.lifecycle.g_2
                2 -> function as Function<*>
                5 -> function as ActionHandler
                6 -> function as ValueHandler
                7 -> function as CallbackDispatcher
                else -> function as ValueHandler
            }
        }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    /**
     * Code 2 hashes the stored function directly. Every other code hashes the delegate, which is
     * that same object after a cast.
     */
    override fun hashCode(): Int {
        return when (type) {
            2 -> function.hashCode()
            else -> functionDelegate.hashCode()
        }
    }
}
