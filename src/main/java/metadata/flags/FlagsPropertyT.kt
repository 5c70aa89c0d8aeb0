/*
 * Exposes the flags Int of a TypeFlags instance as a mutable property reference object.
 */
package metadata.flags

import declarations.TypeFlags
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FlagsPropertyT : MutablePropertyReference1Impl(
    TypeFlags::class.java,
    "flags",
    "getFlags\$kotlin_metadata()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TypeFlags).flags

    /**
     * Any Number is narrowed with toInt. A receiver of the wrong type, or a value of the wrong
     * type, throws ClassCastException.
     */
    override fun set(receiver: Any?, flags: Any?) {
        (receiver as TypeFlags).flags = (flags as Number).toInt()
    }
}
