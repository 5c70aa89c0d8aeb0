/*
 * Navigation arguments for the tracking map: a participant id, a race id and an isFromTile flag.
 * fromBundle reads them from a Bundle and uses defaults for missing keys. Equality, hashing and
 * the string form use all three values.
 */
package app.tracking.map;

import android.os.Bundle;

import app.coroutines.HashHelper;

public final class TrackingMapFragmentArgs implements androidx.navigation.NavArgs {
    public final long participantId;
    public final long raceId;
    public final boolean isFromTile;

    public TrackingMapFragmentArgs(long participantId, long raceId, boolean isFromTile) {
        this.participantId = participantId;
        this.raceId = raceId;
        this.isFromTile = isFromTile;
    }

    public static final TrackingMapFragmentArgs fromBundle(Bundle bundle) {
        long participantId;
        // Both ids default to -1 when their key is absent, so -1 stands for an id that was not
        // supplied; isFromTile defaults to false.
        long raceId = -1;
        // The participantId check goes through HashHelper.hasArgument with the bundle, class and
        // key, while raceId and isFromTile use containsKey directly.
        if (HashHelper.hasArgument(bundle, "bundle", TrackingMapFragmentArgs.class, "participantId")) {
            participantId = bundle.getLong("participantId");
        } else {
            participantId = -1;
        }
        if (bundle.containsKey("raceId")) {
            raceId = bundle.getLong("raceId");
        }
        return new TrackingMapFragmentArgs(participantId, raceId, bundle.containsKey("isFromTile") ? bundle.getBoolean("isFromTile") : false);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackingMapFragmentArgs)) {
            return false;
        }
        TrackingMapFragmentArgs trackingMapFragmentArgs = (TrackingMapFragmentArgs) obj;
        return this.participantId == trackingMapFragmentArgs.participantId && this.raceId == trackingMapFragmentArgs.raceId && this.isFromTile == trackingMapFragmentArgs.isFromTile;
    }

    public final int hashCode() {
        // Computes ((participantHash * 31 + raceHash) * 31) + flagHash. For ids 1 and 2 with
        // false, this is (31 + 2) * 31 + 1237 = 2260.
        return Boolean.hashCode(this.isFromTile) + (Long.hashCode(this.participantId) * 31 + Long.hashCode(this.raceId)) * 31;
    }

    public final String toString() {
        StringBuilder builder = HashHelper.startBuilder(this.participantId, "TrackingMapFragmentArgs(participantId=", ", raceId=");
        builder.append(this.raceId);
        builder.append(", isFromTile=");
        builder.append(this.isFromTile);
        builder.append(")");
        return builder.toString();
    }
}
