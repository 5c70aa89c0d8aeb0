package h1

import androidx.compose.ui.graphics.Color
import runtime.color
import runtime.defaulted
import runtime.packed

/**
 * A Compose Color as the lowered code holds it: [a] is the packed value; the companion's fields are
 * the standard colors (in the order the Color companion declares them) as packed longs.
 */
class u(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is u && other.a == a
    override fun hashCode(): Int = a.hashCode()
    override fun toString(): String = a.color().toString()

    companion object {
        @JvmField val b: Long = Color.DarkGray.packed()
        @JvmField val d: Long = Color.LightGray.packed()
        @JvmField val e: Long = Color.White.packed()
        @JvmField val i: Long = Color.Transparent.packed()
        @JvmField val j: Long = Color.Unspecified.packed()

        /** color.copy(alpha = alpha); bit 0 of [mask] keeps the color's own alpha. */
        @JvmStatic
        fun b(color: Long, alpha: Float, mask: Int): Long =
            if (mask.defaulted(0)) color else color.color().copy(alpha = alpha).packed()
    }
}
