package com.bumptech.glide

import android.content.Context
import app.prefs.AppPreferences
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed

/** Sport texts of the share and result screens. */
object d_2 {

    /** The sport's name. */
    @JvmStatic
    fun w(sport: Sport, context: Context): String = context.getString(sport.nameRes)

    /**
     * The unit the sport's pace or speed is given in, from the unit settings: speed sports in the
     * speed unit, swimming per 100 m (or yd), rowing per 500 m, running per km (or mi); "N/A" for
     * multisport races.
     */
    @JvmStatic
    fun y(sport: Sport, context: Context): String {
        val speedUnit = AppPreferences.getSpeedUnit()
        return when (sport) {
            Sport.SWIMMING -> if (AppPreferences.getDistanceUnit() == UnitDistance.MILES) "(min/100yd)" else "(min/100m)"
            Sport.ROWING -> "(min/500m)"
            Sport.RUNNING, Sport.OBSTACLE_RUN -> if (speedUnit == UnitSpeed.MILES_PER_HOUR) "(min/mi)" else "(min/km)"
            Sport.TRIATHLON, Sport.DUATHLON, Sport.MELLAREL, Sport.SNOWBOARDING, Sport.UNKNOWN -> "N/A"
            else -> "(${context.getString(speedUnit.unitResId)})"
        }
    }

    /**
     * The unit the sport's pace or speed is given in, as [y], for the given units (the unit settings
     * where one is null).
     */
    @JvmStatic
    fun x(sport: Sport, context: Context, distanceUnit: UnitDistance?, speedUnit: UnitSpeed?): String {
        val distance = distanceUnit ?: AppPreferences.getDistanceUnit()
        val speed = speedUnit ?: AppPreferences.getSpeedUnit()
        return when (sport) {
            Sport.SWIMMING -> if (distance == UnitDistance.MILES) "(min/100yd)" else "(min/100m)"
            Sport.ROWING -> "(min/500m)"
            Sport.RUNNING, Sport.OBSTACLE_RUN -> if (distance == UnitDistance.MILES) "(min/mi)" else "(min/km)"
            Sport.TRIATHLON, Sport.DUATHLON, Sport.MELLAREL, Sport.SNOWBOARDING, Sport.UNKNOWN -> "N/A"
            else -> "(${context.getString(speed.unitResId)})"
        }
    }
}
