package J1

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** A font family of the given fonts. */
class l_2(fonts: List<Font>) : f_2(FontFamily(fonts))
