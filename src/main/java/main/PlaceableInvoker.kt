/*
 * Casts its single argument to V_2 and passes it with the stored placeable, x and y to V_2.d,
 * always returning Unit.
 */
package main

import androidx.compose.ui.layout.V_2
import androidx.compose.ui.layout.W_2
import kotlin.jvm.functions.Function1 as Callback

class PlaceableInvoker(val placeable: W_2, val x: Int, val y: Int) : Callback<Any?, Any?> {

    override fun invoke(o: Any?): Any {
        val layoutScope = o as V_2
        V_2.d(layoutScope, placeable, x, y)
        return Unit
    }

}
