package J1

import androidx.compose.ui.text.font.FontFamily

/** A font family as the lowered code holds it. */
open class f_2(@JvmField val family: FontFamily)
