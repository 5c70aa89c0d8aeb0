package draganddrop

import androidx.compose.ui.Modifier

/** A drop target in a composition: its [size] (width in the high 32 bits, height in the low). */
abstract class DropTargetNode : Modifier.Node() {
    @JvmField
    var size: Long = 0L
}
