/*
 * A three-argument layout function built from four edge amounts; the arguments must be M_2, J_2
 * and LayoutConstraints, in that order.
 */
package main

import androidx.compose.ui.layout.J_2
import androidx.compose.ui.layout.M_2
import kotlin.jvm.functions.Function3 as SuspendFunction3
import measure.LayoutConstraints

class PaddedPlacement(val left: Float, val top: Float, val right: Float, val bottom: Float) : SuspendFunction3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? = place(o, o1, o2)

    fun place(o: Any?, o1: Any?, o2: Any?): Any? {
        // Measures and layouts the target with the padding constraints
        val measureScope = o as M_2
        val measurable = o1 as J_2
        val constraints = o2 as LayoutConstraints
        // Each maximum grows by m0 of its two edges. If m0 gives 8 for both left and right, a
        // maxWidth of 100 becomes 116.
        val width = constraints.maxWidth + measureScope.m0(left) + measureScope.m0(right)
        val height = constraints.maxHeight + measureScope.m0(top) + measureScope.m0(bottom)
        // copy changes only the two maximums, so the minimum constraints pass through unchanged.
        val placeable = measurable.q(constraints.copy(maxWidth = width, maxHeight = height))
        // The offsets come from the halved differences: top 6 and left 2 pass 2f to m0 for x, and
        // bottom 6 and right 2 pass 2f for y.
        return measureScope.H(placeable.a_2, placeable.b, emptyMap(), PlaceableInvoker(placeable, measureScope.m0((top - left) / 2), measureScope.m0((bottom - right) / 2)))
    }

}
