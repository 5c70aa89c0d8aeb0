/*
 * Navigation action to the current weather info screen. Its arguments bundle carries the given day
 * and an isNow flag that is always true.
 */
package app.tracking.map;

import android.os.Bundle;

import app.coroutines.HashHelper;

import nu.veldezo.event_core.R;

public final class ToCurrentWeatherInfoAction implements j4.C_2 {
    public final String day;

    public ToCurrentWeatherInfoAction(String day) {
        this.day = day;
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString("day", this.day);
        // isNow is fixed, so two actions are equal exactly when their day strings are equal.
        bundle.putBoolean("isNow", true);
        return bundle;
    }

    @Override
    public final int b() {
        return R.id.action_trackingMap_to_currentWeatherInfoFragment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // day must not be null, since both equals and hashCode call methods on it.
        return (obj instanceof ToCurrentWeatherInfoAction) && this.day.equals(((ToCurrentWeatherInfoAction) obj).day);
    }

    public final int hashCode() {
        // Computes day.hashCode() * 31 plus the hash of the constant true, as for two fields where
        // the second never changes.
        return Boolean.hashCode(true) + (this.day.hashCode() * 31);
    }

    public final String toString() {
        return HashHelper.concat("ActionTrackingMapToCurrentWeatherInfo(day=", this.day, ", isNow=true)");
    }
}
