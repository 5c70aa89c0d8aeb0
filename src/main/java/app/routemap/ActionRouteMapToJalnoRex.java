/*
 * Carries a raceId long as a navigation action. a() puts it in a Bundle under "raceId", b()
 * returns a fixed int, and equals, hashCode and toString all derive from raceId alone.
 */
package app.routemap;

import android.os.Bundle;

import j4.C_2;

public final class ActionRouteMapToJalnoRex implements C_2 {
    public final long raceId;

    public ActionRouteMapToJalnoRex(long raceId) {
        this.raceId = raceId;
    }

    @Override // j4.C_2
    public final Bundle a() {
        // A fresh Bundle is built on every call, so changing a returned Bundle does not affect
        // later calls.
        Bundle bundle = new Bundle();
        bundle.putLong("raceId", this.raceId);
        return bundle;
    }

    @Override // j4.C_2
    public final int b() {
        return 2131361970;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActionRouteMapToJalnoRex) && this.raceId == ((ActionRouteMapToJalnoRex) obj).raceId;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.raceId);
    }

    @Override
    public final String toString() {
        return android.support.v4.media.session.a.i(this.raceId, "ActionRouteMapToJalnoRex(raceId=", ")");
    }
}
