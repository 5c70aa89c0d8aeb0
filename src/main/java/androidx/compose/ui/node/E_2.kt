package androidx.compose.ui.node

import androidx.compose.ui.semantics.SemanticsNode

/**
 * A layout node as the autofill structure walks it, over its public SemanticsNode: w() its semantics
 * configuration, o() its children, b its semantics id, u() its parent, F.d its outer coordinator
 * (whether it is drawn).
 */
class E_2(@JvmField val node: SemanticsNode) {
    fun w(): E1.l_2? = E1.l_2(node.config)

    fun o(): Q0.b_2 = Q0.b_2(node.children.map { E_2(it) })

    val b: Int get() = node.id

    fun u(): E_2? = node.parent?.let { E_2(it) }

    val F: NodeChain get() = NodeChain(g0_2(!node.layoutInfo.isPlaced))

    /** The node's modifier chain; [d] is its outer coordinator. */
    class NodeChain(@JvmField val d: Any)
}

/**
 * A node coordinator: c1() is whether the node is transparent (not drawn), U0() its tail node (n:
 * attached), [c] its measured size (IntSize packed: width high, height low).
 */
class g0_2(private val transparent: Boolean, private val coordinates: androidx.compose.ui.layout.LayoutCoordinates? = null) {
    fun c1(): Boolean = transparent

    fun U0(): Tail = Tail(coordinates?.isAttached == true)

    val c: Long
        get() = coordinates?.size?.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) } ?: 0L

    class Tail(@JvmField val n: Boolean)
}
