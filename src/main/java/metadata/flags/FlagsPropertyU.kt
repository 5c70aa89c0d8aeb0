/*
 * Exposes the flags Int of a TypeAliasFlags instance as a mutable property reference object.
 */
package metadata.flags

import declarations.TypeAliasFlags
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object FlagsPropertyU : MutablePropertyReference1Impl(
    TypeAliasFlags::class.java,
    "flags",
    "getFlags\$kotlin_metadata()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as TypeAliasFlags).flags

    /**
     * Any Number is narrowed with toInt. A receiver of the wrong type, or a value of the wrong
     * type, throws ClassCastException.
     */
    override fun set(receiver: Any?, flags: Any?) {
        (receiver as TypeAliasFlags).flags = (flags as Number).toInt()
    }
}
