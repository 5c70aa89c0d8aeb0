/*
 * Exposes the flags Int of a ClassFlags instance as a mutable property reference object.
 */
package metadata.flags

import declarations.ClassFlags
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FlagsPropertyL : MutablePropertyReference1Impl(
    ClassFlags::class.java,
    "flags",
    "getFlags\$kotlin_metadata()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as ClassFlags).flags

    /**
     * Any Number is narrowed with toInt. A receiver of the wrong type, or a value of the wrong
     * type, throws ClassCastException.
     */
    override fun set(receiver: Any?, flags: Any?) {
        (receiver as ClassFlags).flags = (flags as Number).toInt()
    }
}
