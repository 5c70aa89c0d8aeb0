package hj

import app.theme.AppColors
import runtime.packed

/** The app palette's text and accent colours, packed as the lowered rows read them. */
class c_2 {
    /** Primary text: the title colour. */
    val w: Long get() = AppColors.title.packed()

    /** The accent: the event's colour. */
    val s: Long get() = AppColors.accent.packed()

    /** Secondary text. */
    val u_2: Long get() = AppColors.textSecondary.packed()
}
