package x1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration

/** Composition locals under the names the callers use. */
object g0_2 {
    /** The view configuration (timeouts and slops of touch input). */
    @JvmField
    val s: ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
}
