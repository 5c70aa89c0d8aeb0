package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocal
import draganddrop.DropTargetNode

/** Modifier-node helpers under the name the callers use. */
object f_2 {
    /** The value of the composition local at the node's place in the composition. */
    @JvmStatic
    fun <T> i(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)

    /** The node's layout: F.c is its outer coordinator. */
    @JvmStatic
    fun x(node: DelegatableNode): NodeLayout = NodeLayout(u(node.requireLayoutCoordinates()))

    class NodeLayout(coordinator: u) {
        @JvmField
        val F = Chain(coordinator)
    }

    class Chain(@JvmField val c: Any)

    /** Walks the drop targets below [node], each handed to [visitor], which says whether to go on. */
    @JvmStatic
    fun B(node: DropTargetNode, visitor: (Any?) -> Any?) {
        node.traverseDescendants { visitor(it) as TraversableNode.Companion.TraverseDescendantsAction }
    }
}
