/*
 * Describes the navigation step from the ranking list to the ranking search screen, carrying a
 * race id and a ranking id. getArguments writes both under the keys "raceId" and "rankingId".
 * These are the keys SearchRankingFragmentArgs.fromBundle requires, so that class can rebuild the
 * pair on the other side. Equality needs both ids to match.
 */
package ranking;

import android.os.Bundle;
import navigation.NavigationAction;
import app.coroutines.HashHelper;

public final class ActionRankingListToSearchRankingFragment implements NavigationAction {
    public final long raceId;
    public final long rankingId;

    public ActionRankingListToSearchRankingFragment(long raceId, long rankingId) {
        this.raceId = raceId;
        this.rankingId = rankingId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("raceId", raceId);
        bundle.putLong("rankingId", rankingId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131361967;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionRankingListToSearchRankingFragment)) {
            return false;
        }
        ActionRankingListToSearchRankingFragment that = (ActionRankingListToSearchRankingFragment) obj;
        if (raceId != that.raceId) {
            return false;
        }
        return rankingId == that.rankingId;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × hash(raceId) + hash(rankingId). With raceId 2 and rankingId 5 this
        // gives 62 + 5 = 67, while the swapped pair (5, 2) gives 155 + 2 = 157, so order matters.
        int result = Long.hashCode(raceId) * 31;
        return Long.hashCode(rankingId) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashHelper.startBuilder(raceId, "ActionRankingListToSearchRankingFragment(raceId=", ", rankingId=");
        return android.support.v4.media.session.a.j(rankingId, ")", builder);
    }
}
