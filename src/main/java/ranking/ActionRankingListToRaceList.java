/*
 * Describes one navigation step from the ranking list to the race list, carrying the chosen race
 * id. getActionId gives a fixed action id and getArguments packs the id into a Bundle under
 * "selectedRaceId". Equality, hashing and toString all depend on that single id.
 */
package ranking;

import android.os.Bundle;
import navigation.NavigationAction;

public final class ActionRankingListToRaceList implements NavigationAction {
    public final long selectedRaceId;

    public ActionRankingListToRaceList(long selectedRaceId) {
        this.selectedRaceId = selectedRaceId;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so a caller that changes one does not affect later
        // calls.
        Bundle bundle = new Bundle();
        bundle.putLong("selectedRaceId", selectedRaceId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131361964;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionRankingListToRaceList)) {
            return false;
        }
        ActionRankingListToRaceList that = (ActionRankingListToRaceList) other;
        return selectedRaceId == that.selectedRaceId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(selectedRaceId);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a.i(selectedRaceId, "ActionRankingListToRaceList(selectedRaceId=", ")");
    }
}
