package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Offset

/** An offset packed as one long: x's float bits high, y's low. */
private fun Offset.packed(): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** A pointer change as the velocity code reads it: [b] its time, [k] its historical samples, [l] its position (packed). */
class s_2(@JvmField val change: PointerInputChange) {
    val b: Long get() = change.uptimeMillis
    val k: List<b_2>? get() = change.historical.map { b_2(it) }
    val l: Long get() = change.position.packed()
}

/** A historical sample: [a_2] its time, [c] its position (packed). */
class b_2(@JvmField val sample: HistoricalChange) {
    val a_2: Long get() = sample.uptimeMillis
    val c: Long get() = sample.position.packed()
}

/** Pointer change tests: a() pressed now, c() released now (consumption ignored). */
object r_2 {
    @JvmStatic
    fun a(event: s_2): Boolean = event.change.changedToDownIgnoreConsumed()

    @JvmStatic
    fun c(event: s_2): Boolean = event.change.changedToUpIgnoreConsumed()
}
