package autofill

import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillTree

/** Compose's Android autofill host under the name the code gives it: the registry of nodes it fills. */
@Suppress("DEPRECATION")
class AutofillHost(@JvmField val registry: Registry) {

    /** The autofill tree, whose nodes are keyed by autofill id. */
    class Registry(@JvmField val tree: AutofillTree) {
        val nodes: Map<Int, AutofillNode> get() = tree.children
    }
}
