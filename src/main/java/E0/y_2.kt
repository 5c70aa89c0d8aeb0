package E0

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import q0.x_2

/**
 * Collects the sizes a size follower is told (kind 2): keeps the last three in first, second and
 * third (oldest first) and reports them to the follower after each one.
 */
class y_2(
    private val first: Ref.ObjectRef<Any?>,
    private val second: Ref.ObjectRef<Any?>,
    private val third: Ref.ObjectRef<Any?>,
    private val follower: x_2,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        first.element = second.element
        second.element = third.element
        third.element = value
        follower.onSizes?.invoke(first.element, second.element, third.element)
    }
}
