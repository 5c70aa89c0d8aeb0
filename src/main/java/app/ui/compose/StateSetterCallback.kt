/*
 * Reads or writes one MutableState in a way chosen by kind. It can draw content only while the
 * state is true, or derive a vertical offset from a stored height. It can also store a size's
 * height, a Selection or a View.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.compose

import android.view.View
import androidx.compose.ui.graphics.drawscope.ContentDrawScope as G_2
import kotlin.jvm.functions.Function1 as Callback
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.ui.unit.IntOffset as PackedOffset
import androidx.compose.ui.unit.IntSize as PackedSize
import androidx.compose.ui.unit.Density as UnitDensity

class StateSetterCallback(
    @JvmField val state: MutableValue<Any?>,
    @JvmField val kind: Int,
) : Callback<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val drawScope = p0 as G_2
            // A false state leaves the content undrawn; a non-Boolean value throws
            // ClassCastException.
            if (state.value as Boolean) {
                drawScope.drawContent()
            }
            Unit
        }
        1 -> {
            // Keep the height part of the packed size
            state.value = (p0 as PackedSize).height
            Unit
        }
        2 -> {
            val density = p0 as UnitDensity
            // Move up by 5% of the stored height
            val offsetY = -((state.value as Number).toInt() * 0.05f).toInt()
            // A stored height of 200 gives 200 * 0.05 = 10 and an offset of (0, -10); toInt
            // truncates, so heights below 20 give 0.
            PackedOffset(0, offsetY)
        }
        3 -> {
            state.value = p0 as Selection
            Unit
        }
        else -> {
            state.value = p0 as View
            Unit
        }
    }
}
