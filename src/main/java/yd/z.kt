package yd

import java.nio.charset.Charset

/**
 * The plain text settings: [a] the charsets accepted, [b] their qualities where given, [c] the
 * charset of responses that name none.
 */
class z {
    @JvmField
    val a: MutableSet<Charset> = LinkedHashSet()

    @JvmField
    val b: MutableMap<Charset, Float> = LinkedHashMap()

    @JvmField
    var c: Charset = Charsets.UTF_8
}
