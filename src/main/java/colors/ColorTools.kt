package colors

import android.content.res.ColorStateList

/** Colour helpers. */
object ColorTools {
    /** A colour state list of [color] in every state. */
    @JvmStatic
    fun stateListOf(color: Int): ColorStateList = ColorStateList.valueOf(color)
}
