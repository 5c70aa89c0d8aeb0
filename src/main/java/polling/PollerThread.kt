package polling

import com.garnoro.close.ui.chat.ChatFragment

/**
 * Polls the chat's messages from the server while the chat screen shows and the socket is not
 * connected; the screen interrupts it when it is hidden or the socket connects.
 */
class PollerThread(private val fragment: ChatFragment) : Thread("ChatPoller") {
    init {
        isDaemon = true
    }

    override fun run() {
        try {
            while (!isInterrupted) {
                fragment.viewModel?.pollChatMessages()
                sleep(POLL_INTERVAL_MS)
            }
        } catch (e: InterruptedException) {
            // Interrupted while waiting: polling ends.
        }
    }

    companion object {
        const val POLL_INTERVAL_MS = 5_000L
    }
}
