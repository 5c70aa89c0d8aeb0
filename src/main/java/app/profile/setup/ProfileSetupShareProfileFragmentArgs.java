/*
 * Holds the navigation arguments of the share-profile setup screen and reads them from a Bundle.
 * fromBundle requires participantId and isPrivate, throws IllegalArgumentException when either is
 * absent, and takes isOrganizer from the bundle or false. Equality, hash code and text form cover
 * participantId and isPrivate only, so two instances that differ only in isOrganizer compare
 * equal.
 */
package app.profile.setup;

import android.os.Bundle;

import app.coroutines.HashHelper;

import androidx.navigation.NavArgs;

public final class ProfileSetupShareProfileFragmentArgs implements NavArgs {

    public final long participantId;
    public final boolean isPrivate;
    /** Whether the screen follows the organiser's setup (optional, false by default). */
    public boolean isOrganizer;

    public ProfileSetupShareProfileFragmentArgs(boolean isPrivate, long participantId) {
        this.participantId = participantId;
        this.isPrivate = isPrivate;
    }

    public static ProfileSetupShareProfileFragmentArgs fromBundle(Bundle bundle) {
        // participantId is read only after HashHelper.hasArgument accepts the bundle for that key.
        if (!HashHelper.hasArgument(bundle, "bundle", ProfileSetupShareProfileFragmentArgs.class, "participantId")) {
            throw new IllegalArgumentException("Required argument \"participantId\" is missing and does not have an android:defaultValue");
        }
        long participantId = bundle.getLong("participantId");
        if (!bundle.containsKey("isPrivate")) {
            throw new IllegalArgumentException("Required argument \"isPrivate\" is missing and does not have an android:defaultValue");
        }
        boolean isPrivate = bundle.getBoolean("isPrivate");
        ProfileSetupShareProfileFragmentArgs args = new ProfileSetupShareProfileFragmentArgs(isPrivate, participantId);
        // A missing key yields false rather than an error.
        args.isOrganizer = bundle.getBoolean("isOrganizer", false);
        return args;
    }

    @Override
    public boolean equals(java.lang.Object object) {
        if (this == object) {
            return true;
        }
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        ProfileSetupShareProfileFragmentArgs that = (ProfileSetupShareProfileFragmentArgs) object;
        if (participantId != that.participantId) {
            return false;
        }
        if (isPrivate != that.isPrivate) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: participantId 2 and isPrivate true give 2 * 31 + 1231 = 1293.
        int result = Long.hashCode(participantId) * 31;
        return Boolean.hashCode(isPrivate) + result;
    }

    @Override
    public java.lang.String toString() {
        return "ProfileSetupShareProfileFragmentArgs(participantId=" + participantId
                + ", isPrivate=" + isPrivate
                + ")";
    }
}
