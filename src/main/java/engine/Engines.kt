package engine

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.KtorCallContextElement
import kotlinx.coroutines.CoroutineName

/** Ktor's client engine. */
typealias HttpEngine = HttpClientEngine

/** The element that carries a call's context. */
typealias CallContextElement = KtorCallContextElement

/** The name given to call coroutines. */
object CallContexts {
    @JvmField
    val CALL_COROUTINE: CoroutineName = io.ktor.client.engine.CALL_COROUTINE
}
