package draganddrop

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.TraversableNode

/** A drop target in a composition: its [size] (width in the high 32 bits, height in the low). */
abstract class DropTargetNode : Modifier.Node(), TraversableNode {
    @JvmField
    var size: Long = 0L

    /** The child target the current drag moved over last, if any. */
    var lastChild: DropTargetNode? = null

    /** The target this node hands the current drag session to, if it accepted one. */
    var dropTarget: Any? = null

    /** Drop targets find each other among the descendants by this key. */
    override val traverseKey: Any get() = DropTargetNode::class
}
