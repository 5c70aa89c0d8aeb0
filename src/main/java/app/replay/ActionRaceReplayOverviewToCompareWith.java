/*
 * Navigation directions that carry one race id: getArguments returns a Bundle with the id under
 * the "raceId" key, and equality, hashing and the text form all depend on that id alone.
 */
package app.replay;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import directions.NavAction;

public final class ActionRaceReplayOverviewToCompareWith implements NavDirections {
    public final long raceId;

    public ActionRaceReplayOverviewToCompareWith(long raceId) {
        this.raceId = raceId;
    }

    @Override
    public final Bundle getArguments() {
        return toBundle();
    }

    /**
     * Builds a new Bundle on each call, so callers never share one instance.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putLong("raceId", this.raceId);
        return bundle;
    }

    /**
     * The action id is a fixed constant and does not depend on raceId.
     */
    @Override
    public final int getActionId() {
        return 2131361961;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionRaceReplayOverviewToCompareWith toCompareWith)) {
            return false;
        }

        return this.raceId == toCompareWith.raceId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.raceId);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a.i(this.raceId, "ActionRaceReplayOverviewToCompareWith(raceId=", ")");
    }
}
