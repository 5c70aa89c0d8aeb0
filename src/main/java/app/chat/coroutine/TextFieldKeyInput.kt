package app.chat.coroutine

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import keyinput.ComposeKeyEvent
import keyinput.KeyCommand
import keyinput.KeyMapping
import kotlin.jvm.internal.Ref

/** The text field's state the key handling reads and writes: its value, its change callback and its last layout. */
class TextFieldState(
    var value: TextFieldValue,
    val onValueChange: (TextFieldValue) -> Unit,
) {
    /** The text layout the field last measured (set from the field's onTextLayout). */
    var layout: TextLayoutResult? = null

    fun layoutResult(): TextLayoutResult? = layout
}

/**
 * The state kept between key presses: [a] is the horizontal position the cursor keeps while it
 * moves between lines; typing forgets it.
 */
class PreparedSelectionState {
    var a: Float? = null
}

/** A pending dead key (an accent waiting for the letter it goes on). */
class DeadKeyCombiner {
    var deadKeyCode: Int? = null
}

/** The field's undo history: values before each edit, and the undone ones for redo. */
class TextFieldUndoManager {
    /** Set after a command, so the next edit starts a new undo step. */
    var forceNextSnapshot = false
    private val undoStack = ArrayDeque<TextFieldValue>()
    private val redoStack = ArrayDeque<TextFieldValue>()

    /** Records [value] as the state to go back to, before an edit changes it. */
    fun snapshot(value: TextFieldValue) {
        if (forceNextSnapshot || undoStack.lastOrNull()?.text != value.text) {
            undoStack.addLast(value)
            if (undoStack.size > MAX_STEPS) undoStack.removeFirst()
            redoStack.clear()
        }
        forceNextSnapshot = false
    }

    fun undo(current: TextFieldValue): TextFieldValue? =
        undoStack.removeLastOrNull()?.also { redoStack.addLast(current) }

    fun redo(current: TextFieldValue): TextFieldValue? =
        redoStack.removeLastOrNull()?.also { undoStack.addLast(current) }

    private companion object {
        const val MAX_STEPS = 100
    }
}

/**
 * The text and selection a key command works on; the command changes [text] and [selection], and
 * the field takes them when they differ from the value before.
 */
class TextFieldPreparedSelection(
    val originalValue: TextFieldValue,
    val offsetMapping: OffsetMapping,
    val layoutResult: TextLayoutResult?,
    val state: PreparedSelectionState,
) {
    var text: AnnotatedString = originalValue.annotatedString
    var selection: TextRange = originalValue.selection
}

/**
 * The key handling of one text field: typed characters go into the text, mapped keys run editing
 * commands. [onKeyEvent] sees each key first and may consume it.
 */
class KeyEventProcessor(
    val state: TextFieldState,
    val clipboard: ClipboardManager,
    val fieldValue: TextFieldValue,
    val singleLine: Boolean,
    val editable: Boolean,
    val preparedSelectionState: PreparedSelectionState,
    val offsetMapping: OffsetMapping,
    val textStyle: TextStyle,
    val undoManager: TextFieldUndoManager?,
    val onKeyEvent: ((Any?) -> Any?)?,
    val imeAction: Int,
) {
    val keyCombiner = DeadKeyCombiner()
    val keyMapping = KeyMapping()

    /** The value the command starts from. */
    val value: TextFieldValue
        get() = state.value

    /** Hands a changed value to the field. */
    val onValueChange: (TextFieldValue) -> Unit = { changed ->
        state.value = changed
        state.onValueChange(changed)
    }

    /** Handles a key event; true when it was used. */
    fun process(event: ComposeKeyEvent): Boolean {
        if (onKeyEvent?.invoke(event) == true) return true
        return FunctionRefAdapter(1, this, KeyEventProcessor::class.java, "process", "process(Landroid/view/KeyEvent;)Z", 0, 0)
            .invoke(event) as Boolean
    }

    /** Applies typed text: each commit replaces the selection with its text and puts the cursor after it. */
    fun applyCommands(commands: List<EditCommand>) {
        var current = state.value
        for (command in commands) {
            if (command !is CommitTextCommand) continue
            val start = current.selection.min
            val text = current.text.replaceRange(start, current.selection.max, command.text)
            current = TextFieldValue(text, TextRange(start + command.text.length))
        }
        if (current != state.value) {
            undoManager?.snapshot(state.value)
            onValueChange(current)
        }
    }
}

/**
 * A key command run on the prepared selection. [kind] 4 is the text field's command run; it sets
 * [consumed] to false when the command does nothing here.
 */
class KeyCommandAction(
    val command: KeyCommand,
    val processor: KeyEventProcessor,
    val consumed: Ref.BooleanRef,
    val kind: Int,
) : (TextFieldPreparedSelection) -> Unit {

    override fun invoke(selection: TextFieldPreparedSelection) {
        val text = selection.text.text
        val range = selection.selection
        val cursor = range.end
        when (command) {
            KeyCommand.LEFT_CHAR -> selection.selection = TextRange(if (range.collapsed) (cursor - 1).coerceAtLeast(0) else range.min)
            KeyCommand.RIGHT_CHAR -> selection.selection = TextRange(if (range.collapsed) (cursor + 1).coerceAtMost(text.length) else range.max)
            KeyCommand.LINE_START -> selection.selection = TextRange(lineStart(text, cursor))
            KeyCommand.LINE_END -> selection.selection = TextRange(lineEnd(text, cursor))
            KeyCommand.SELECT_LEFT_CHAR -> selection.selection = TextRange(range.start, (cursor - 1).coerceAtLeast(0))
            KeyCommand.SELECT_RIGHT_CHAR -> selection.selection = TextRange(range.start, (cursor + 1).coerceAtMost(text.length))
            KeyCommand.SELECT_LINE_START -> selection.selection = TextRange(range.start, lineStart(text, cursor))
            KeyCommand.SELECT_LINE_END -> selection.selection = TextRange(range.start, lineEnd(text, cursor))
            KeyCommand.SELECT_ALL -> selection.selection = TextRange(0, text.length)
            KeyCommand.COPY -> copy(selection)
            KeyCommand.CUT -> {
                copy(selection)
                replace(selection, "")
            }
            KeyCommand.PASTE -> processor.clipboard.getText()?.let { replace(selection, it.text) }
            KeyCommand.DELETE_PREV_CHAR -> if (!range.collapsed) replace(selection, "") else if (range.min > 0) {
                processor.undoManager?.snapshot(processor.value)
                selection.text = AnnotatedString(text.removeRange(range.min - 1, range.min))
                selection.selection = TextRange(range.min - 1)
            }
            KeyCommand.DELETE_NEXT_CHAR -> if (!range.collapsed) replace(selection, "") else if (range.max < text.length) {
                processor.undoManager?.snapshot(processor.value)
                selection.text = AnnotatedString(text.removeRange(range.max, range.max + 1))
            }
            // A single-line field leaves Enter to its IME action.
            KeyCommand.NEW_LINE -> if (processor.singleLine) consumed.element = false else replace(selection, "\n")
            KeyCommand.TAB -> if (processor.singleLine) consumed.element = false else replace(selection, "\t")
            KeyCommand.UNDO -> processor.undoManager?.undo(processor.value)?.let {
                selection.text = it.annotatedString
                selection.selection = it.selection
            }
            KeyCommand.REDO -> processor.undoManager?.redo(processor.value)?.let {
                selection.text = it.annotatedString
                selection.selection = it.selection
            }
        }
    }

    private fun copy(selection: TextFieldPreparedSelection) {
        val range = selection.selection
        if (!range.collapsed) processor.clipboard.setText(selection.text.subSequence(range.min, range.max))
    }

    private fun replace(selection: TextFieldPreparedSelection, inserted: String) {
        processor.undoManager?.snapshot(processor.value)
        val range = selection.selection
        selection.text = AnnotatedString(selection.text.text.replaceRange(range.min, range.max, inserted))
        selection.selection = TextRange(range.min + inserted.length)
    }

    private fun lineStart(text: String, offset: Int): Int = text.lastIndexOf('\n', (offset - 1).coerceAtLeast(0)).let { if (it < 0 || it >= offset) 0 else it + 1 }

    private fun lineEnd(text: String, offset: Int): Int = text.indexOf('\n', offset).let { if (it < 0) text.length else it }
}
