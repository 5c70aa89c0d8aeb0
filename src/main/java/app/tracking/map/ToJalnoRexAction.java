/*
 * Navigation action from the tracking map to the jalnoRex destination. It carries a single raceId
 * long in its arguments bundle, and equality and hashing use only that id.
 */
package app.tracking.map;

import android.os.Bundle;

import nu.veldezo.event_core.R;

public final class ToJalnoRexAction implements j4.C_2 {
    public final long raceId;

    public ToJalnoRexAction(long raceId) {
        this.raceId = raceId;
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putLong("raceId", this.raceId);
        return bundle;
    }

    @Override
    public final int b() {
        return R.id.action_trackingMap_to_jalnoRexFragment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToJalnoRexAction) && this.raceId == ((ToJalnoRexAction) obj).raceId;
    }

    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so raceId 5 hashes to 5 and raceId -1
        // hashes to 0.
        return Long.hashCode(this.raceId);
    }

    public final String toString() {
        return android.support.v4.media.session.a.i(this.raceId, "ActionTrackingMapToJalnoRex(raceId=", ")");
    }
}
