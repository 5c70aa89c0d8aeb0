/*
 * Adapts a Kotlin function to Vico's marker value formatter, and format passes the drawing context
 * and marker targets straight to that function. Equality and hashing follow the wrapped function,
 * so two adapters around the same function compare equal.
 */
package app.replay

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.DefaultCartesianMarker
import kotlin.jvm.internal.FunctionAdapter

class MarkerLabelAdapter(
    private val function: (CartesianDrawingContext, List<CartesianMarker.Target>) -> CharSequence
) : DefaultCartesianMarker.ValueFormatter, FunctionAdapter {

    override fun format(context: CartesianDrawingContext, targets: List<CartesianMarker.Target>): CharSequence {
        return function.invoke(context, targets)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only another formatter that is also a FunctionAdapter can be equal, and other formatters
        // never are.
        if (other is DefaultCartesianMarker.ValueFormatter && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
