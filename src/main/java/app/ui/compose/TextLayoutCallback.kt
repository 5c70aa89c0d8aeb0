/*
 * Runs with each text layout result. When the result's d() returns true, it replaces the style in
 * styleState with a copy whose font size is 5% smaller. Otherwise it sets readyState to true.
 */
package app.ui.compose

import composestate.CoroutineScopeHolder
import units.TextUnits

class TextLayoutCallback(
    val textLayout: androidx.compose.ui.text.M_2,
    val color: Long,
    val styleState: CoroutineScopeHolder,
    val readyState: CoroutineScopeHolder,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val textLayoutResult = result as androidx.compose.ui.text.J_2
        // On overflow shrink the font size by 5% and lay out again
        if (textLayoutResult.d()) {
            // When the bits of textLayout.a.b under this mask are all zero, styleState is first
            // replaced by a copy carrying color, before its size is reduced.
            val maskIndex = textLayout.a.b and 0xff00000000L
            val style = styleState
            if (maskIndex == 0L) {
                val colored = androidx.compose.ui.text.M_2.a(
                    style.value as androidx.compose.ui.text.M_2,
                    0L,
                    color,
                    null, null, null, 0L, 0L, null, null,
                    16777213,
                )
                style.value = colored
            }
            val value = style.value as androidx.compose.ui.text.M_2
            val fontSize = (style.value as androidx.compose.ui.text.M_2).a.b
            androidx.camera.core.c_2.f(fontSize)
            // Keeps the masked high bits of the current size and scales only its value. For
            // example, 20 becomes 19, and a second pass gives 18.05.
            val adjusted = androidx.compose.ui.text.M_2.a(
                value,
                0L,
                androidx.camera.core.c_2.u(
                    (TextUnits.value(fontSize) * 0.95).toFloat(),
                    0xff00000000L and fontSize,
                ),
                null, null, null, 0L, 0L, null, null,
                16777213,
            )
            style.value = adjusted
        } else {
            val mask = true
            readyState.value = mask
        }
        return Unit
    }
}
