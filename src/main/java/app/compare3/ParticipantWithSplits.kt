/*
 * Pairs a participant with its list of splits and a colour int as a value. Two objects are equal
 * only when all three match, and the hash and text are built from the same three fields.
 */
package app.compare3

import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.data.model.Participant

class ParticipantWithSplits(color: Int, splits: List<*>, participant: Participant) {
    @JvmField val participant: Participant = participant
    @JvmField val splits: List<*> = splits
    @JvmField val color: Int = color

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParticipantWithSplits) {
            return false
        }
        if (participant != other.participant) {
            return false
        }
        if (splits != other.splits) {
            return false
        }
        return color == other.color
    }

    override fun hashCode(): Int {
        // The participant's hash times 31 is combined with the splits by a helper, then the colour
        // is added. Every field that decides equality therefore feeds the hash.
        val partial = N1.g(participant.hashCode() * 31, 31, splits)
        return color.hashCode() + partial
    }

    override fun toString(): String {
        val builder = StringBuilder("ParticipantWithSplits(participant=").append(participant).append(", splits=")
            .append(splits).append(", color=")
        return android.support.v4.media.session.a.h(color, ")", builder)
    }
}
