/*
 * Describes the navigation step from the ranking list to the ranking filter screen, carrying a
 * ranking id. getArguments stores the id under the key "rankingId" in a new Bundle, and
 * getActionId returns a fixed action id. Two instances are equal exactly when their ids match, and
 * hashCode follows the same id.
 */
package ranking;

import android.os.Bundle;
import navigation.NavigationAction;

public final class ActionRankingListToRankingFilterFragment implements NavigationAction {
    public final long rankingId;

    public ActionRankingListToRankingFilterFragment(long rankingId) {
        this.rankingId = rankingId;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("rankingId", rankingId);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return 2131361965;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionRankingListToRankingFilterFragment)) {
            return false;
        }
        ActionRankingListToRankingFilterFragment that = (ActionRankingListToRankingFilterFragment) obj;
        return rankingId == that.rankingId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together, so a small id such as 7 hashes to
        // 7.
        return Long.hashCode(rankingId);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a.i(rankingId, "ActionRankingListToRankingFilterFragment(rankingId=", ")");
    }
}
