package palette

import androidx.compose.ui.graphics.Color

/** Fixed colours of the Compose screens. */
object AppColors {
    /** The accent (the brand colour). */
    val accent = Color(0xFF1565C0)
}
