/*
 * Carries a selectedRaceId long as a navigation action. a() stores it in a new Bundle under
 * "selectedRaceId", b() returns a fixed int, and equality and hashing use only that id.
 */
package app.routemap;

import android.os.Bundle;

import j4.C_2;

public final class ActionRouteMapToRaceList implements C_2 {
    public final long selectedRaceId;

    public ActionRouteMapToRaceList(long selectedRaceId) {
        this.selectedRaceId = selectedRaceId;
    }

    @Override // j4.C_2
    public final Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putLong("selectedRaceId", this.selectedRaceId);
        return bundle;
    }

    @Override // j4.C_2
    public final int b() {
        return 2131361971;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActionRouteMapToRaceList) && this.selectedRaceId == ((ActionRouteMapToRaceList) obj).selectedRaceId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low 32, so for example selectedRaceId 5
        // hashes to 5, and equal ids always give equal hashes.
        return Long.hashCode(this.selectedRaceId);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a.i(this.selectedRaceId, "ActionRouteMapToRaceList(selectedRaceId=", ")");
    }
}
