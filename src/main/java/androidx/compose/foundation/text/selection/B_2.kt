package androidx.compose.foundation.text.selection

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

/** Animation specs the lowered code reads under this name. */
object B_2 {
    /** The default spring, for moving a camera or a handle to its new place. */
    @JvmField
    val d: AnimationSpec<Float> = spring()
}
