package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocal

/** Modifier-node helpers under the name the callers use. */
object f_2 {
    /** The value of the composition local at the node's place in the composition. */
    @JvmStatic
    fun <T> i(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)
}
