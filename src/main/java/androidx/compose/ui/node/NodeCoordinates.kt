package androidx.compose.ui.node

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/** The layout node of a modifier node, as the lowered code reaches it: F.c is its outer coordinator. */
fun f_2.x(node: DelegatableNode): NodeLayout = NodeLayout(u(node.requireLayoutCoordinates()))

/** A node's layout: [F] its modifier chain. */
class NodeLayout(coordinator: u) {
    @JvmField
    val F = NodeChainView(coordinator)
}

/** A modifier chain: [c] its outer coordinator. */
class NodeChainView(@JvmField val c: Any)

/** A node coordinator: [L] its attach state, S(position) maps a local position (packed) into the root. */
class u(private val coordinates: LayoutCoordinates) {
    val L: u get() = this

    val isAttached: Boolean get() = coordinates.isAttached

    fun S(position: Long): Long {
        val local = Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits((position and 0xffffffffL).toInt()))
        val root = coordinates.localToRoot(local)
        return (root.x.toRawBits().toLong() shl 32) or (root.y.toRawBits().toLong() and 0xffffffffL)
    }
}
