package fonts

import androidx.compose.ui.text.font.FontWeight

/** The font weight the lowered code sets for emphasis. */
object Weights {
    @JvmField val strong = FontWeight.Bold
}
