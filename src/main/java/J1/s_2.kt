package J1

import androidx.compose.ui.text.font.FontWeight

/** The font weights the lowered code names. */
object s_2 {
    @JvmField val e = FontWeight.Light
    @JvmField val f = FontWeight.Normal
    @JvmField val g = FontWeight.Medium
    @JvmField val h = FontWeight.SemiBold
    @JvmField val i = FontWeight.Bold
}
