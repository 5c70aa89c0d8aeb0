package unit

import androidx.compose.ui.unit.Constraints

/** Compose constraints packed into their long, as the lowered layout code passes them. */
object ConstraintsFactory {
    private val unbox = Constraints::class.java.getMethod("unbox-impl")

    /** The packed value of Constraints(minWidth, maxWidth, minHeight, maxHeight). */
    @JvmStatic
    fun create(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
        val boxed: Any = Constraints(minWidth, maxWidth, minHeight, maxHeight)
        return unbox.invoke(boxed) as Long
    }

    /** A size too large to be packed. */
    @JvmStatic
    fun failInvalidSize(size: Int): Nothing = throw IllegalArgumentException("Can't represent a size of $size in Constraints")
}
