package app.chat.coroutine

import runtime.endGroup
import runtime.startGroup
import androidx.compose.foundation.text.selection.O_2
import androidx.compose.foundation.text.selection.V_2
import androidx.compose.ui.text.input.n_2
import androidx.compose.ui.text.input.t_2
import kotlin.jvm.functions.Function1 as Callback
import functions.TriFunction
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer as Composer2
import runtime.ComposerDefaults

class TextFieldKeyHandler(
    val textState: TextFieldState,
    val selectionState: O_2,
    val visualTransformation: t_2,
    val singleLine: Boolean,
    val enabled: Boolean,
    val keyboardOptions: n_2,
    val textStyle: TextFieldTextStyle,
    val onKeyEvent: Callback<Any?, Any?>?,
    val flags: Int,
) : Lambda<Any?>(3), TriFunction {

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as Composer2
        // The group key must stay fixed so the remembered slots below match their earlier values.
        composer.startGroup(851809892)

        // Remembered slots are read in a fixed order: scroll handler, then undo manager, then
        // callback. Reordering these reads would return the wrong objects.
        var cached = composer.rememberedValue()

        if (cached === ComposerDefaults.Empty) {
            cached = V_2()
            composer.updateRememberedValue(cached)
        }

        val textFieldScrollOffsetHandler = cached as V_2

        cached = composer.rememberedValue()

        if (cached === ComposerDefaults.Empty) {
            cached = TextFieldUndoManager()
            composer.updateRememberedValue(cached)
        }

        val textFieldUndoManager = cached as TextFieldUndoManager

        val handler = KeyEventProcessor(
            textState,
            selectionState,
            visualTransformation,
            singleLine,
            enabled,
            textFieldScrollOffsetHandler,
            keyboardOptions,
            textStyle,
            textFieldUndoManager,
            onKeyEvent,
            flags,
        )
        // The change check has to read its slot before the remembered value is read
        val handlerChanged = composer.changed(handler)
        var value: Any? = composer.rememberedValue()

        // The callback is rebuilt only when the handler changed or nothing is stored yet.
        // Otherwise the stored callback is reused, so the modifier keeps the same callback.
        if (handlerChanged || value === ComposerDefaults.Empty) {
            value = handler::process
            composer.updateRememberedValue(value)
        }

        val modifier = androidx.compose.ui.input.key.a.a(value as Callback<Any?, Any?>)
        // This must pair with the startGroup call above.
        composer.endGroup(false)
        return modifier
    }
}
