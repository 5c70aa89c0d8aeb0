package register.listeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An observer that hands each value to [function]. [type] tells which merged lambda the function
 * is; it does not change what happens. Two adapters of the same function are the same observer.
 */
class ObserverAdapter(private val function: Function1<Any?, Any?>, val type: Int) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
