/*
 * Carries the navigation arguments for the compare-to-category screen as immutable fields, built
 * either directly or from a Bundle by fromBundle. selectedParticipantId and raceId are required.
 * compareType and categoryId fall back to an empty string and -1, the same defaults the
 * two-argument constructor uses. equals and hashCode compare all four fields, so two argument sets
 * match only when every value does.
 */
package app.compare2;

import app.coroutines.HashHelper;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class CompareToCategoryFragmentArgs implements NavArgs {
    public final long raceId;
    public final long selectedParticipantId;
    /** The label the screen shows (the kind of comparison); empty when not given. */
    public final String compareType;
    /** The category (ranking) whose participants the screen lists; -1 when not given. */
    public final long categoryId;

    /**
     * Takes selectedParticipantId before raceId, the reverse of the field order, so passing the
     * two longs swapped still compiles but mixes them up.
     */
    public CompareToCategoryFragmentArgs(long selectedParticipantId, long raceId) {
        this(selectedParticipantId, raceId, "", -1L);
    }

    public CompareToCategoryFragmentArgs(long selectedParticipantId, long raceId, String compareType, long categoryId) {
        this.selectedParticipantId = selectedParticipantId;
        this.raceId = raceId;
        this.compareType = compareType;
        this.categoryId = categoryId;
    }

    /**
     * Both required keys must be present or an IllegalArgumentException is thrown;
     * selectedParticipantId is checked first, so a bundle missing both reports that one. A stored
     * null compareType becomes an empty string, and an absent categoryId becomes -1.
     */
    public static final CompareToCategoryFragmentArgs fromBundle(Bundle bundle) {
        if (!HashHelper.hasArgument(bundle, "bundle", CompareToCategoryFragmentArgs.class, "selectedParticipantId")) {
            throw new IllegalArgumentException("Required argument \"selectedParticipantId\" is missing and does not have an android:defaultValue");
        }
        long selectedParticipantId = bundle.getLong("selectedParticipantId");
        if (bundle.containsKey("raceId")) {
            String compareType = bundle.getString("compareType");
            return new CompareToCategoryFragmentArgs(selectedParticipantId, bundle.getLong("raceId"),
                    compareType == null ? "" : compareType, bundle.getLong("categoryId", -1L));
        }
        throw new IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CompareToCategoryFragmentArgs)) {
            return false;
        }
        CompareToCategoryFragmentArgs compareToCategoryFragmentArgs = (CompareToCategoryFragmentArgs) object;
        // Objects.equals lets a null compareType, possible through the four-argument constructor,
        // match another null without throwing.
        return this.selectedParticipantId == compareToCategoryFragmentArgs.selectedParticipantId && this.raceId == compareToCategoryFragmentArgs.raceId
                && Objects.equals(this.compareType, compareToCategoryFragmentArgs.compareType) && this.categoryId == compareToCategoryFragmentArgs.categoryId;
    }

    @Override
    public final int hashCode() {
        // Combines all fields in the same order as equals.
        return (((((Long.hashCode(this.selectedParticipantId) * 31) + Long.hashCode(this.raceId)) * 31)
                + Objects.hashCode(this.compareType)) * 31) + Long.hashCode(this.categoryId);
    }

    @Override
    public final String toString() {
        StringBuilder r = HashHelper.startBuilder(this.selectedParticipantId, "CompareToCategoryFragmentArgs(selectedParticipantId=", ", raceId=");
        return android.support.v4.media.session.a.j(this.raceId, ")", r);
    }
}
