package app.theme

/** The colours the participants' markers and rows are drawn in, taken in turn. */
data class Palette(val colors: List<Int>) {
    /** The colour for the [index]th participant. */
    fun colorAt(index: Int): Int = colors[Math.floorMod(index, colors.size)]
}
