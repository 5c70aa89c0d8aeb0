package androidx.compose.material3

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode

/** A component's drawing node that shows whether it is pressed; it is redrawn when that changes. */
abstract class Material3State : Modifier.Node(), DrawModifierNode {
    var isPressed: Boolean = false
}
