/*
 * Wraps one list of followed participants as a value, so its equality, hash and text all come from
 * that list alone.
 */
package app.compare3

class CompareToMyFavouritesUiState(@JvmField val followedParticipants: List<*>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CompareToMyFavouritesUiState) {
            return false
        }
        // Lists compare element by element, so a new list with equal contents counts as the same
        // state.
        if (followedParticipants != other.followedParticipants) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return followedParticipants.hashCode()
    }

    override fun toString(): String {
        return "CompareToMyFavouritesUiState(followedParticipants=$followedParticipants)"
    }
}
