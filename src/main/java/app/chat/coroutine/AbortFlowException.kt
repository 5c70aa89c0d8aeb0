package app.chat.coroutine

import kotlin.coroutines.cancellation.CancellationException

/** Ends a collection early; owner is the collector that threw it, so only it swallows it. */
class AbortFlowException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed") {
    // No stack trace: it is a control-flow signal.
    override fun fillInStackTrace(): Throwable = this
}
