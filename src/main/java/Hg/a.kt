package Hg

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import runtime.packed

/** The event's colour in the lowered composables. */
object a {
    /** The accent (the event's colour), packed. */
    @JvmStatic
    fun j(composer: Composer): Long = Color(EventColors.primary()).packed()
}
