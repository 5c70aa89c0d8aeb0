package J1

import androidx.compose.ui.text.font.FontFamily

/** The platform's font families. */
object i_2 {
    /** FontFamily.Default. */
    @JvmField
    val a_2 = f_2(FontFamily.Default)
}
