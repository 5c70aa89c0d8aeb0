package yd

import java.nio.charset.Charset

/** Orders charsets: kind 0 by name, kind 1 (charset, quality) pairs by quality, highest first. */
class D(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        0 -> (first as Charset).name().compareTo((second as Charset).name())
        else -> (second as Pair<Charset, Float>).second.compareTo((first as Pair<Charset, Float>).second)
    }
}
