/*
 * Pairs a Class with a BinarySource; identity and hashing depend on the class alone.
 */
package reflect

import binary.BinarySource
import text.DurationUtils

class ClassHolder(val clazz: Class<*>, val source: BinarySource) {
    /**
     * Built from the class name with '/' in place of '.', so a.b.C$D gives a/b/C$D.class.
     */
    val classFilePath: String
        get() = DurationUtils.replace(clazz.name, '.', '/') + ".class"

    /**
     * source is ignored, so holders for the same class with different sources are equal, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ClassHolder) return false
        return clazz == other.clazz
    }

    override fun hashCode(): Int =
        clazz.hashCode()

    override fun toString(): String =
        "${javaClass.name}: $clazz"
}
