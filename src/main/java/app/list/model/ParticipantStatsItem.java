/*
 * Holds an id and two strings, with equality, hash and text all built from those three fields.
 */
package app.list.model;

import app.coroutines.HashHelper;

public final class ParticipantStatsItem {

    public final int id;
    public final String value;
    public final String description;

    public ParticipantStatsItem(int id,
                                String value,
                                String description) {
        this.id = id;
        this.value = value;
        this.description = description;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof ParticipantStatsItem) {
                ParticipantStatsItem participantstatsitem = (ParticipantStatsItem) other;
                // value and description are compared with equals, so a null in this instance
                // throws NullPointerException; ids compare with ==.
                if (this.id == participantstatsitem.id && this.value.equals(participantstatsitem.value) && this.description.equals(participantstatsitem.description)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal items give equal hashes. A null
        // description throws NullPointerException.
        return this.description.hashCode() + HashHelper.combine(Integer.hashCode(this.id) * 31, 31, this.value);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ParticipantStatsItem(id=");
        sb.append(this.id);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(", description=");
        return android.support.v4.media.session.a.s(sb, this.description, ")");
    }
}
