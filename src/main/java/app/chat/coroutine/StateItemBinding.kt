package app.chat.coroutine

import androidx.compose.ui.text.AnnotatedString

/**
 * A text whose link styles are applied by [transforms] (each gets a [TextUpdate] of the current
 * text and may replace it); [text] holds the result.
 */
class StateItemBinding(var text: AnnotatedString?) {
    val transforms: MutableList<Any> = ArrayList()
}

/** The text a transform works on. */
class TextUpdate(var text: AnnotatedString?)
