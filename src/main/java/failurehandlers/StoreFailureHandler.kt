package failurehandlers

import com.garvizo.close.channel.sdk.CloseChannelError
import timber.log.Timber

/** Called when the chat SDK failed to store the channel properties (kind 23); logs the error. */
class StoreFailureHandler(private val kind: Int) : (CloseChannelError) -> Unit {
    override fun invoke(error: CloseChannelError) {
        Timber.w("Close Channel SDK: storing channel properties failed: %s", error)
    }
}
