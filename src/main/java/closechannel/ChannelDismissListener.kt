package closechannel

import com.garvizo.close.channel.sdk.CloseChannelError
import timber.log.Timber

/** The close channel's failure callback: the error is logged (kind 21). */
class ChannelDismissListener(private val kind: Int) : (CloseChannelError) -> Unit {
    override fun invoke(error: CloseChannelError) {
        Timber.w("Close channel failed: %s", error)
    }
}
