package Q1

import androidx.compose.ui.unit.Constraints

/**
 * Layout constraints as Compose packs them into one Long ([a]); the functions read the packed
 * value through Compose's own Constraints.
 */
class a(@JvmField val a: Long) {
    companion object {
        /** Whether both maximum sizes are zero. */
        @JvmStatic
        fun k(packed: Long): Boolean = Constraints(packed).isZero

        /** Whether the width is bounded. */
        @JvmStatic
        fun d(packed: Long): Boolean = Constraints(packed).hasBoundedWidth

        /** The maximum width. */
        @JvmStatic
        fun h(packed: Long): Int = Constraints(packed).maxWidth

        /** Whether the height is bounded. */
        @JvmStatic
        fun c(packed: Long): Boolean = Constraints(packed).hasBoundedHeight

        /** The maximum height. */
        @JvmStatic
        fun g(packed: Long): Int = Constraints(packed).maxHeight
    }
}
