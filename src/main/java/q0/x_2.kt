package q0

import kotlinx.coroutines.flow.Flow

/**
 * Follows a stream of sizes: o.a is the stream; onSizes is told, for each new size, the size
 * before the previous one, the previous one and the new one.
 */
open class x_2(@JvmField val o: Source) {
    class Source(@JvmField val a: Flow<Any?>)

    var onSizes: ((Any?, Any?, Any?) -> Unit)? = null
}
