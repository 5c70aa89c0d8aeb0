@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Box's scope as the lowered code reaches it. */
object b_2 {
    /** The box scope (BoxScopeInstance). */
    @JvmField
    val a = Scope()

    class Scope {
        /** modifier.align(alignment) inside a box. */
        fun a(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
    }
}
