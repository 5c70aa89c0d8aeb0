package graphics

import androidx.compose.ui.graphics.Color
import runtime.packed

/** Compose colours from an ARGB int, as packed longs. */
object ColorFactory {
    @JvmStatic
    fun fromValue(argb: Int): Long = Color(argb).packed()
}
