package engine

import io.ktor.client.engine.HttpClientEngine
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName

/** Ktor's client engine. */
typealias HttpEngine = HttpClientEngine

/** The element that carries a call's context into the coroutines that run the call. */
class CallContextElement(@JvmField val callContext: CoroutineContext) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<CallContextElement>
}

/** The name given to call coroutines. */
object CallContexts {
    @JvmField
    val CALL_COROUTINE: CoroutineName = CoroutineName("call-context")
}
