package q0

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode

/**
 * A clickable element's modifier node: H is its long-click action, run once a press has lasted the
 * long-press timeout of the view configuration.
 */
open class w_2 : Modifier.Node(), CompositionLocalConsumerModifierNode {
    var H: (() -> Unit)? = null
}
