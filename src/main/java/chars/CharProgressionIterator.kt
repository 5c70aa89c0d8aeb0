/*
 * Steps a char code from start toward end by step, returning end once and then stopping.
 */
package chars

import java.util.NoSuchElementException

class CharProgressionIterator(start: Char, private val end: Char, private val step: Int) : Iterator<Char> {
    private var hasNextValue = if (step > 0) start <= end else start >= end
    /**
     * An empty progression parks at end with hasNextValue false, so the first next() throws
     * NoSuchElementException.
     */
    private var nextValue: Int = if (hasNextValue) start.code else end.code

    override fun hasNext(): Boolean = hasNextValue

    override fun next(): Char {
        val value = nextValue
        if (value == end.code) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            nextValue += step
        }

        return value.toChar()
    }
}
