package graphics

import androidx.compose.ui.graphics.Color

/** Compose colors built from ARGB values, as the packed longs the lowered code passes around. */
object ColorBuilder {

    @JvmStatic
    fun argb(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun argbInt(argb: Int): Long = Color(argb).value.toLong()

    @JvmStatic
    fun rgba(red: Int, green: Int, blue: Int, alpha: Int): Long = Color(red, green, blue, alpha).value.toLong()
}
