/*
 * Navigation arguments for the race replay screen: two required long ids read from a Bundle, plus
 * an optional initialTag string. fromBundle throws IllegalArgumentException when either id is
 * missing. Equality and hashing use only the two ids, so args that differ only in initialTag
 * compare equal.
 */
package app.replay;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import app.coroutines.HashHelper;

public final class RaceReplayFragmentArgs implements NavArgs {
    public final long participantId;
    public final long raceId;
    /** The tag of the compared entry shown first; null for none. */
    public String initialTag;

    public RaceReplayFragmentArgs(long participantId, long raceId) {
        this.participantId = participantId;
        this.raceId = raceId;
    }

    public static final RaceReplayFragmentArgs fromBundle(Bundle bundle) {
        // participantId is checked through HashHelper.hasArgument and raceId directly with
        // containsKey; both checks are needed, because getLong returns 0 for a missing key.
        if (!HashHelper.hasArgument(bundle, "bundle", RaceReplayFragmentArgs.class, "participantId")) {
            throw new IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue");
        }
        long participantId = bundle.getLong("participantId");
        if (!bundle.containsKey("raceId")) {
            throw new IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue");
        }
        long raceId1 = bundle.getLong("raceId");
        RaceReplayFragmentArgs args = new RaceReplayFragmentArgs(participantId, raceId1);
        // initialTag is optional, and getString returns null when the key is absent.
        args.initialTag = bundle.getString("initialTag");
        return args;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RaceReplayFragmentArgs replayFragmentArgs)) {
            return false;
        }

        if (this.participantId != replayFragmentArgs.participantId) {
            return false;
        }
        return this.raceId == replayFragmentArgs.raceId;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(participantId);
        // Uses the usual multiplier of 31; for example, ids 1 and 2 hash to 1*31+2 = 33.
        return result * 31
                + Long.hashCode(raceId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashHelper.startBuilder(participantId, "RaceReplayFragmentArgs(participantId=", ", raceId=");
        return android.support.v4.media.session.a.j(raceId, ")", builder);
    }
}
