package androidx.compose.ui.node

/** Redraw requests of drawing nodes. */
object NodeUtils {
    /** The node draws again. */
    fun invalidate(node: DrawModifierNode) = node.invalidateDraw()

    /** The node's state changed: it draws again. */
    fun update(node: DrawModifierNode) = node.invalidateDraw()
}
