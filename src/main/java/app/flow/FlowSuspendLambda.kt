package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The scope a flow builder runs in (kotlinx's scope coroutine): its context is the collector's, and
 * its result resumes the collecting coroutine.
 */
class FlowSuspendLambda(
    override val context: CoroutineContext,
    val uCont: Continuation<Any?>,
    val kind: Int,
) : Continuation<Any?>, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    override fun resumeWith(result: Result<Any?>) = uCont.resumeWith(result)
}
