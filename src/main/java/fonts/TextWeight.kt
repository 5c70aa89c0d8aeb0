package fonts

import androidx.compose.ui.text.font.FontWeight

/** The font weights the app's font files are declared at. */
object TextWeight {
    @JvmField val light = FontWeight.Light
    @JvmField val normal = FontWeight.Normal
    @JvmField val medium = FontWeight.Medium
    @JvmField val bold = FontWeight.Bold
    @JvmField val extraBold = FontWeight.ExtraBold
}
