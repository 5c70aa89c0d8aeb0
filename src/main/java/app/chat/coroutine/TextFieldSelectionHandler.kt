/*
 * A one-argument callback that ignores its argument: mode 0 returns a SelectionEffectResult
 * wrapping the selection manager, and any other mode calls its p() and returns Unit.
 */
package app.chat.coroutine

import androidx.compose.foundation.text.selection.O_2
import kotlin.jvm.functions.Function1 as Callback
import kotlin.jvm.internal.Lambda

class TextFieldSelectionHandler(
    val selectionManager: O_2,
    val mode: Int,
) : Lambda<Any?>(1), Callback<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                return SelectionEffectResult(0, selectionManager)
            }
            else -> {
                selectionManager.p()
                return Unit
            }
        }
    }
}
