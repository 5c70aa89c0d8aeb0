/*
 * Typed navigation arguments for the search ranking screen: a race id and a ranking id. fromBundle
 * rebuilds them from the keys that ActionRankingListToSearchRankingFragment writes. It rejects a
 * Bundle that lacks either key. Equality and hashing use both ids.
 */
package ranking;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import app.coroutines.HashHelper;

public final class SearchRankingFragmentArgs implements NavArgs {
    public final long raceId;
    public final long rankingId;

    public SearchRankingFragmentArgs(long raceId, long rankingId) {
        this.raceId = raceId;
        this.rankingId = rankingId;
    }

    public static final SearchRankingFragmentArgs fromBundle(Bundle bundle) {
        // Each key is checked before it is read, because Bundle.getLong returns 0 for a missing
        // key, which would pass as a real id. Neither key has a default, so a missing key throws
        // IllegalArgumentException.
        if (!HashHelper.hasKey(bundle, "bundle", SearchRankingFragmentArgs.class, "raceId")) {
            throw new IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue");
        }
        long raceId = bundle.getLong("raceId");
        if (!bundle.containsKey("rankingId")) {
            throw new IllegalArgumentException("Required argument \"rankingId\" is missing and does not have an android:defaultValue");
        }
        long rankingId = bundle.getLong("rankingId");
        return new SearchRankingFragmentArgs(raceId, rankingId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchRankingFragmentArgs)) {
            return false;
        }
        SearchRankingFragmentArgs that = (SearchRankingFragmentArgs) obj;
        if (raceId != that.raceId) {
            return false;
        }
        return rankingId == that.rankingId;
    }

    @Override
    public final int hashCode() {
        // This uses the same formula as the action class: raceId 2 and rankingId 5 give 2 × 31 + 5
        // = 67.
        int result = Long.hashCode(raceId) * 31;
        return Long.hashCode(rankingId) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashHelper.startBuilder(raceId, "SearchRankingFragmentArgs(raceId=", ", rankingId=");
        return android.support.v4.media.session.a.j(rankingId, ")", builder);
    }
}
