/*
 * Describes one navigation action that carries a day string. a() packs day into a new Bundle with
 * isNow fixed to true, and b() returns a fixed int. equals and hashCode compare day only.
 */
package app.routemap;

import android.os.Bundle;

import j4.C_2;

public final class ActionRouteMapToCurrentWeatherInfo implements C_2 {
    public final String day;

    public ActionRouteMapToCurrentWeatherInfo(String day) {
        this.day = day;
    }

    @Override // j4.C_2
    public final Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("day", this.day);
        bundle.putBoolean("isNow", true);
        return bundle;
    }

    @Override // j4.C_2
    public final int b() {
        return 2131361969;
    }

    @Override
    public final boolean equals(Object obj) {
        // Because isNow is always true, two instances are equal exactly when their day strings are
        // equal.
        return this == obj || ((obj instanceof ActionRouteMapToCurrentWeatherInfo) && this.day.equals(((ActionRouteMapToCurrentWeatherInfo) obj).day));
    }

    @Override
    public final int hashCode() {
        // Matches equals: the isNow term is a constant, so only day changes the hash.
        return Boolean.hashCode(true) + (this.day.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Cd.j_2.o("ActionRouteMapToCurrentWeatherInfo(day=", this.day, ", isNow=true)");
    }
}
