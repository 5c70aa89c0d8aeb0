package hj

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The composition local of the palette the lowered rows read ([c_2]); nothing overrides it. */
object j_2 {
    @JvmField
    val a_2: ProvidableCompositionLocal<c_2> = staticCompositionLocalOf { c_2() }
}
