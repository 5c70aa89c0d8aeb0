package sync

import app.live.LiveEvent

/** Messages from background synchronisation, shown once by the main screen. */
object SyncState {
    val messages = LiveEvent<String>()
}
