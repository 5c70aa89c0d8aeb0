/*
 * Carries the two required long arguments for the compare-to-favourites destination and rebuilds
 * them from a navigation Bundle. Instances are immutable and compare by value, so equal arguments
 * also hash and print alike.
 */
package app.compare3;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class CompareToMyFavouritesFragmentArgs implements NavArgs {
    public final long raceId;
    public final long selectedParticipantId;

    /**
     * Parameters come selectedParticipantId first, then raceId, which is the reverse of the field
     * declarations; swapping them at a call site still compiles.
     */
    public CompareToMyFavouritesFragmentArgs(long selectedParticipantId, long raceId) {
        this.selectedParticipantId = selectedParticipantId;
        this.raceId = raceId;
    }

    /**
     * Both keys must be present: an absent key raises IllegalArgumentException rather than taking
     * a default. selectedParticipantId is checked first, so a bundle missing both keys reports
     * that one.
     */
    public static CompareToMyFavouritesFragmentArgs fromBundle(Bundle bundle) {
        long raceId;
        // Sets the loader the bundle uses when it unparcels values, before any key is read.
        bundle.setClassLoader(CompareToMyFavouritesFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("selectedParticipantId")) {
            throw new IllegalArgumentException("Required argument \"selectedParticipantId\" is missing and does not have an android:defaultValue");
        }
        long selectedParticipantId = bundle.getLong("selectedParticipantId");
        if (bundle.containsKey("raceId")) {
            raceId = bundle.getLong("raceId");
        } else {
            throw new IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue");
        }
        return new CompareToMyFavouritesFragmentArgs(selectedParticipantId, raceId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompareToMyFavouritesFragmentArgs)) {
            return false;
        }
        CompareToMyFavouritesFragmentArgs compareToMyFavouritesFragmentArgs = (CompareToMyFavouritesFragmentArgs) obj;
        return this.selectedParticipantId == compareToMyFavouritesFragmentArgs.selectedParticipantId && this.raceId == compareToMyFavouritesFragmentArgs.raceId;
    }

    /**
     * Example: selectedParticipantId 1 and raceId 2 give 1 * 31 + 2 = 33, since Long.hashCode of a
     * small non-negative value is the value itself.
     */
    public int hashCode() {
        return (Long.hashCode(this.selectedParticipantId) * 31) + Long.hashCode(this.raceId);
    }

    /**
     * Produces text such as CompareToMyFavouritesFragmentArgs(selectedParticipantId=5, raceId=9).
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("CompareToMyFavouritesFragmentArgs(selectedParticipantId=");
        builder.append(this.selectedParticipantId);
        builder.append(", raceId=");
        builder.append(this.raceId);
        builder.append(")");
        return builder.toString();
    }
}
