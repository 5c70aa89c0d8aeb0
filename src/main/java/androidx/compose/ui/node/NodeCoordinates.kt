package androidx.compose.ui.node

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/** A node coordinator: [L] its attach state, S(position) maps a local position (packed) into the root. */
class u(private val coordinates: LayoutCoordinates) {
    val L: u get() = this

    val isAttached: Boolean get() = coordinates.isAttached

    fun S(position: Long): Long {
        val local = Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits((position and 0xffffffffL).toInt()))
        val root = coordinates.localToRoot(local)
        return (root.x.toRawBits().toLong() shl 32) or (root.y.toRawBits().toLong() and 0xffffffffL)
    }
}
