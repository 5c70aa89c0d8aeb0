/*
 * Suspends on a list state. Variant 0, built by the one-argument constructor, passes 0 to y0.o_2.i
 * with the continuation, and variant 1 calls j with the stored index.
 */
package app.search

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public class ScrollToItemCoroutine : suspend (Any?) -> Unit {
    @JvmField public val variant: Int
    @JvmField public val listState: y0.o_2
    @JvmField public val index: Int

    public constructor(listState: y0.o_2, index: Int) {
        variant = 1
        this.listState = listState
        this.index = index
    }

    public constructor(listState: y0.o_2) {
        variant = 0
        this.listState = listState
        this.index = 0
    }

    /**
     * The receiver is ignored, and only the fields set at construction decide which call runs.
     */
    override suspend fun invoke(receiver: Any?) {
        when (variant) {
            0 -> suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                y0.o_2.i(listState, 0, continuation)
            }
            else -> listState.j(index)
        }
    }
}
