/*
 * Holds a version given as integers. The first three become major, minor and patch, and any
 * further numbers go to components. Equality and hashing use all four fields, isAtLeast uses the
 * first three, and toString prints numbers up to the first -1.
 */
package metadata.version

abstract class BinaryVersion
constructor(vararg val numbers: Int) {

    // Missing positions default to -1; for example, numbers (2, 1) give major 2, minor 1 and patch
    // -1.
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    val patch = numbers.getOrElse(2) { -1 }
    // The 1024 limit is checked only for arrays longer than three. For example, (1, 2, 3, 4, 5)
    // gives components [4, 5].
    val components: List<Int> =
        if (numbers.size > 3) {
            if (numbers.size > 1024) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            }
            numbers.drop(3)
        }
        else {
            emptyList()
        }

    // Compares major, then minor, then patch. For example, 2.0.0 is at least (1, 9, 9) on major
    // alone, while 1.4.2 is not at least (1, 4, 3).
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    final override fun equals(other: Any?): Boolean {
        // Requires the same runtime class, so two different subclasses with identical numbers are
        // unequal.
        if (other == null || javaClass != other.javaClass) return false
        val otherVersion = other as BinaryVersion
        return major == otherVersion.major &&
                minor == otherVersion.minor &&
                patch == otherVersion.patch &&
                components == otherVersion.components
    }

    final override fun hashCode(): Int {
        // Folds the same four fields that equals compares, so equal versions hash equally.
        var result = major
        result += result * 31 + minor
        result += result * 31 + patch
        result += result * 31 + components.hashCode()
        return result
    }

    final override fun toString(): String {
        val sb = ArrayList<Int>()
        // Stops at the first -1: (1, -1, 3) prints "1", and an empty or leading -1 array prints
        // "unknown".
        for (i in numbers) {
            if (i == -1) break
            sb.add(i)
        }
        return if (sb.isEmpty()) "unknown" else sb.joinToString(".")
    }
}
