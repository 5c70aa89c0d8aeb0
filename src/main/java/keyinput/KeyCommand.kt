/*
 * Turns a platform key event into a text field's editing command by wrapping it in Compose's key
 * event. Ctrl shortcuts are checked first, then plain moving and editing keys, with Shift turning
 * each move into a selection. KeyMapping keeps no state, so one instance can map any number of
 * events, and keys it does not cover give null.
 */
package keyinput

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key

/** An editing command a hardware key asks a text field for; [editsText] says it changes the text. */
enum class KeyCommand(val editsText: Boolean) {
    LEFT_CHAR(false),
    RIGHT_CHAR(false),
    LINE_START(false),
    LINE_END(false),
    SELECT_LEFT_CHAR(false),
    SELECT_RIGHT_CHAR(false),
    SELECT_LINE_START(false),
    SELECT_LINE_END(false),
    SELECT_ALL(false),
    /**
     * Copy leaves the text as it is, unlike paste and cut.
     */
    COPY(false),
    PASTE(true),
    CUT(true),
    DELETE_PREV_CHAR(true),
    DELETE_NEXT_CHAR(true),
    NEW_LINE(true),
    TAB(true),
    /**
     * Undo and redo count as edits because they change the text.
     */
    UNDO(true),
    REDO(true),
}

/** Which command a key press asks for: arrows, Home/End, Backspace/Delete, Enter, Tab and the Ctrl shortcuts. */
class KeyMapping {
    fun map(event: KeyEvent): KeyCommand? {
        val keyEvent = ComposeKeyEvent(event)
        val shift = keyEvent.isShiftPressed
        // With Ctrl held only shortcuts count, so Ctrl+Left reaches the else branch and gives null
        // rather than a move.
        if (keyEvent.isCtrlPressed) {
            return when (keyEvent.key) {
                Key.A -> KeyCommand.SELECT_ALL
                Key.C, Key.Insert -> KeyCommand.COPY
                Key.V -> KeyCommand.PASTE
                Key.X -> KeyCommand.CUT
                // Ctrl+Shift+Z and Ctrl+Y both give REDO; Ctrl+Z alone gives UNDO.
                Key.Z -> if (shift) KeyCommand.REDO else KeyCommand.UNDO
                Key.Y -> KeyCommand.REDO
                else -> null
            }
        }
        // Without Ctrl, Shift picks the selecting form: Shift+Left gives SELECT_LEFT_CHAR and Left
        // alone gives LEFT_CHAR.
        return when (keyEvent.key) {
            Key.DirectionLeft -> if (shift) KeyCommand.SELECT_LEFT_CHAR else KeyCommand.LEFT_CHAR
            Key.DirectionRight -> if (shift) KeyCommand.SELECT_RIGHT_CHAR else KeyCommand.RIGHT_CHAR
            Key.MoveHome -> if (shift) KeyCommand.SELECT_LINE_START else KeyCommand.LINE_START
            Key.MoveEnd -> if (shift) KeyCommand.SELECT_LINE_END else KeyCommand.LINE_END
            Key.Backspace -> KeyCommand.DELETE_PREV_CHAR
            Key.Delete -> KeyCommand.DELETE_NEXT_CHAR
            Key.Enter, Key.NumPadEnter -> KeyCommand.NEW_LINE
            Key.Tab -> KeyCommand.TAB
            // Dedicated Paste, Copy and Cut keys work without Ctrl.
            Key.Paste -> KeyCommand.PASTE
            Key.Copy -> KeyCommand.COPY
            Key.Cut -> KeyCommand.CUT
            else -> null
        }
    }
}
