package units

/** The value of a packed text unit (its float bits, the low 32). */
object TextUnits {
    @JvmStatic
    fun valueOf(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    @JvmStatic
    fun value(packed: Long): Float = valueOf(packed)
}
