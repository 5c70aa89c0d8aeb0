/*
 * Holds a key whose equality and hash hand the value part to a ValueComparator. Two entries match
 * when their comparators, extras and comparator-equal values all match.
 */
package app.util4

import app.image.ImageRequestBuilder
import app.imagestate.ValueComparator

@Suppress("EqualsOrHashCode")
class TypedEntry(val value: Any?, val equalizer: ValueComparator, val extra: ImageRequestBuilder) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other is TypedEntry) {
			return equalizer == other.equalizer && equalizer.isEqual(value, other.value) && extra == other.extra
		}
		return false
	}

	override fun hashCode(): Int {
		var result = equalizer.hashCode()
		result = result * 31 + equalizer.hashOf(value)
		result = result * 31 + extra.hashCode()
		return result
	}
}
