package contact

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.contact.ContactViewModel

/** The contact screen's load: the event's contact details fetched and stored, which the stored query shows. */
class LoadContactCoroutine(
    private val viewModel: ContactViewModel,
    continuation: Any?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { viewModel.contactRepository.refreshContactInfo() }.startCoroutineUninterceptedOrReturn(continuation)
}
