package androidx.compose.material

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import h1.u
import runtime.packed

/** Material's content colour local as the lowered code reads it (the colour boxed as h1.u). */
object M_2 {
    @JvmField
    val a: ProvidableCompositionLocal<u> = compositionLocalWithComputedDefaultOf { u(LocalContentColor.currentValue.packed()) }
}
