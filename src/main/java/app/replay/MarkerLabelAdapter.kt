package app.replay

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a marker label formatter. Equality and hash follow the wrapped function, so
 * two adapters around the same lambda compare equal.
 */
class MarkerLabelAdapter(
    private val function: (yb.g_2, List<*>) -> CharSequence
) : Db.d_2, FunctionAdapter {

    override fun a(context: yb.g_2, targets: List<*>): CharSequence {
        return function.invoke(context, targets)
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean {
        if (other is Db.d_2 && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
