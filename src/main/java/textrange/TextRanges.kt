package textrange

object TextRanges {
    /** The text range [start, end) packed as Compose packs it: start in the high 32 bits, end in the low. */
    fun packRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
