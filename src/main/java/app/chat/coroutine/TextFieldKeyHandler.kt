package app.chat.coroutine

import runtime.endGroup
import runtime.startGroup
import androidx.compose.ui.platform.ClipboardManager as O_2
import app.chat.coroutine.PreparedSelectionState as V_2
import androidx.compose.ui.text.input.OffsetMapping as n_2
import androidx.compose.ui.text.input.TextFieldValue as t_2
import androidx.compose.ui.text.TextStyle as TextFieldTextStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import kotlin.jvm.functions.Function1 as Callback
import kotlin.Function3 as TriFunction
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer as Composer2
import runtime.ComposerDefaults

/**
 * The key input of a text field as a composed modifier: the remembered selection state and undo
 * history feed a [KeyEventProcessor], whose handling goes on the field through onKeyEvent.
 * [selectionState] is the clipboard the copy, cut and paste keys use, [visualTransformation] the
 * field's value when composed, [keyboardOptions] the offset mapping of its visual transformation,
 * [enabled] whether it is editable, [onKeyEvent] a listener that sees each key first and [flags]
 * its IME action.
 */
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
) : Lambda<Any?>(3), TriFunction<Any?, Any?, Any?, Any?> {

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

        val callback = value as Callback<Any?, Any?>
        val modifier = Modifier.onKeyEvent { callback.invoke(it) as Boolean }
        // This must pair with the startGroup call above.
        composer.endGroup(false)
        return modifier
    }
}
