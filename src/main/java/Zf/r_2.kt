package Zf

import kotlin.coroutines.CoroutineContext

/** A flow collector checked against the context it collects in: [b] looks that context up. */
class r_2(collectContext: CoroutineContext) {
    val b = Lookup(collectContext)

    class Lookup(val context: CoroutineContext) {
        fun c0(key: CoroutineContext.Key<*>): CoroutineContext.Element? = context[key]
    }
}
