package hj

import app.theme.AppColors
import runtime.packed

/** Card backgrounds of the app palette, packed. */
object b_2 {
    /** The white sheet background. */
    val m: Long get() = AppColors.sheetBackground.packed()
}
