/*
 * Pairs a resource id with a Resources.Theme so caches can look entries up by both. Equality and
 * hashing use exactly these two values, so equal keys always produce the same hash.
 */
package image.cache

import android.content.res.Resources

/** The key to store resources in caches. */
class ThemedResourceKey(val keyId: Int, val theme: Resources.Theme) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemedResourceKey) return false

        if (theme != other.theme) return false
        return keyId == other.keyId
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + keyId.hashCode()
        return result
    }

    override fun toString() = "Key(theme=$theme, id=$keyId)"
}
