package namelookup

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Turns a member name as written into the name kotlin-reflect's member scopes look members up by
 * (names in angle brackets, such as `<init>`, are its special names).
 */
object StringLookup {
    fun lookup(name: String): Name = if (name.startsWith("<")) Name.special(name) else Name.identifier(name)
}
