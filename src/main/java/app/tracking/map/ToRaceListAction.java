/*
 * Navigation action from the tracking map to the race list. It passes selectedRaceId as its only
 * bundle argument, and two actions are equal exactly when their ids match.
 */
package app.tracking.map;

import android.os.Bundle;

import nu.veldezo.event_core.R;

public final class ToRaceListAction implements j4.C_2 {
    public final long selectedRaceId;

    public ToRaceListAction(long selectedRaceId) {
        this.selectedRaceId = selectedRaceId;
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        // The bundle holds this single entry; b supplies the destination id that goes with it.
        bundle.putLong("selectedRaceId", this.selectedRaceId);
        return bundle;
    }

    @Override
    public final int b() {
        return R.id.action_trackingMap_to_raceListFragment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToRaceListAction) && this.selectedRaceId == ((ToRaceListAction) obj).selectedRaceId;
    }

    public final int hashCode() {
        // Depends only on the id, as equals does, so equal actions always produce the same hash.
        return Long.hashCode(this.selectedRaceId);
    }

    public final String toString() {
        return android.support.v4.media.session.a.i(this.selectedRaceId, "ActionTrackingMapToRaceList(selectedRaceId=", ")");
    }
}
