/*
 * Inclusive char range whose bounds come from CharRangeBase, where any start above end counts as
 * empty.
 */
package chars

class CharRange(start: Char, endInclusive: Char) : CharRangeBase(start, endInclusive), CharBounds {

    override val start: Char get() = this.startBound

    override val endInclusive: Char get() = this.endBound

    override fun isEmpty(): Boolean = this.startBound.compareTo(this.endBound) > 0

    /**
     * Every empty range equals every other empty one whatever its bounds, so hashCode gives them
     * all -1.
     */
    override fun equals(other: Any?): Boolean =
            other is CharRange &&
                    ((this.isEmpty() && other.isEmpty()) ||
                            (this.startBound == other.startBound && this.endBound == other.endBound))

    /**
     * For 'a'..'c' this gives 31*97 + 99 = 3106.
     */
    override fun hashCode(): Int =
            if (this.isEmpty()) -1
            else 31 * this.startBound.code + this.endBound.code

    override fun toString(): String = "${this.startBound}..${this.endBound}"

    companion object {
        val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
