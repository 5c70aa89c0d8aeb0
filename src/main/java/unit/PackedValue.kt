package unit

/** Two 32-bit values (a position's x and y) packed into one Long, as the camera animation animates them. */
@JvmInline
value class PackedValue(val packed: Long)
