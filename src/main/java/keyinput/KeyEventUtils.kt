package keyinput

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

/** Key event helpers over Compose's public key input API. */
object KeyEventUtils {
    /** The event's type as a number: 2 for a key press, 1 for a release, 0 otherwise. */
    fun getType(event: KeyEvent): Int = when (ComposeKeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }
}
