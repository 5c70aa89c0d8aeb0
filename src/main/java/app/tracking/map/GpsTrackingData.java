/*
 * Immutable value pairing a participant id with a race id; equality, hashing and the string form
 * all use both fields.
 */
package app.tracking.map;

import app.coroutines.HashHelper;

public final class GpsTrackingData {
    public final long participantId;
    public final long raceId;

    public GpsTrackingData(long participantId, long raceId) {
        this.participantId = participantId;
        this.raceId = raceId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GpsTrackingData)) {
            return false;
        }
        GpsTrackingData gpsTrackingData = (GpsTrackingData) obj;
        return this.participantId == gpsTrackingData.participantId && this.raceId == gpsTrackingData.raceId;
    }

    public final int hashCode() {
        // Computes participantHash * 31 + raceHash, so swapped ids usually hash differently:
        // participant 1 with race 2 gives 1 * 31 + 2 = 33, while participant 2 with race 1 gives
        // 63.
        return Long.hashCode(this.raceId) + (Long.hashCode(this.participantId) * 31);
    }

    public final String toString() {
        StringBuilder builder = HashHelper.startBuilder(this.participantId, "GpsTrackingData(participantId=", ", raceId=");
        return android.support.v4.media.session.a.j(this.raceId, ")", builder);
    }
}
