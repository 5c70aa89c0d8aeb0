package app.geometry

/**
 * A position packed in one Long: on the screen both coordinates as floats (x high, y low); along the
 * map's scroll axis, the offset in pixels.
 */
@JvmInline
value class MapPosition(val packedValue: Long) {
    constructor(x: Float, y: Float) : this((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())
    val y: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())

    val offset: Long get() = packedValue
}
