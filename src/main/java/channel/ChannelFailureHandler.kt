package channel

import app.network.Failure

/** What a chat channel call does when it fails. */
class ChannelFailureHandler(val handleFailure: (Failure) -> Unit)
