package successhandlers

import timber.log.Timber

/** Called when the chat SDK stored the channel properties (kind 9: the profile's properties); logs it. */
class StoreSuccessHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {
        Timber.d("Close Channel SDK: channel properties stored")
    }
}
