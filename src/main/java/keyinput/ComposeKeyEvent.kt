package keyinput

/** A key event as Compose hands it to a modifier's key listener (it wraps the platform event). */
typealias ComposeKeyEvent = androidx.compose.ui.input.key.KeyEvent
