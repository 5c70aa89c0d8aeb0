package graphics

import androidx.compose.ui.graphics.Color
import runtime.packed

/** Fixed colours of the lowered screens: content on the app bars, and vector paths. */
object Palette {
    @JvmField val contentColor: Long = Color.White.packed()
    @JvmField val pathColor: Long = Color.Black.packed()
}
