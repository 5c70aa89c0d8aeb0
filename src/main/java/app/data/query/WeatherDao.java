/*
 * Holds the weather tables' insert adapters and the converters between weather enums and their
 * stored text. Four WeatherInsertAdapter instances share this database and DAO and differ by
 * variant; InsertEventListCallable inserts lists through adapters 0 and 1. JSON conversion uses a
 * JsonConverters resolved lazily through EventDaoProvider variant 1.
 */
package app.data.query;

import data.db.JsonConverters;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import nu.veldezo.event_core.data.model.WeatherAlertSeverity;
import nu.veldezo.event_core.data.model.WeatherCondition;
import androidx.room.RoomDatabase;

public final class WeatherDao {
    public final Lazy converters;
    public final RoomDatabase database;
    public final WeatherInsertAdapter insertAdapter0;
    public final WeatherInsertAdapter insertAdapter1;
    public final WeatherInsertAdapter insertAdapter2;
    public final WeatherInsertAdapter insertAdapter3;

    public WeatherDao(RoomDatabase roomDatabase) {
        // The lookup runs on the first getValue, not here, and throws IllegalStateException if no
        // JsonConverters is registered.
        this.converters = LazyKt.lazy(new EventDaoProvider(roomDatabase, 1));
        this.database = roomDatabase;
        // The variant numbers 0 to 3 select different adapters; InsertEventListCallable picks 0 or
        // 1 by its own variant.
        this.insertAdapter0 = new WeatherInsertAdapter(roomDatabase, this, 0);
        this.insertAdapter1 = new WeatherInsertAdapter(roomDatabase, this, 1);
        this.insertAdapter2 = new WeatherInsertAdapter(roomDatabase, this, 2);
        this.insertAdapter3 = new WeatherInsertAdapter(roomDatabase, this, 3);
    }

    /**
     * Maps stored text back to a severity by exact, case-sensitive name: "SEVERE" gives SEVERE,
     * while lower-case or unknown text throws IllegalArgumentException. A null str throws
     * NullPointerException.
     */
    public static final WeatherAlertSeverity toWeatherAlertSeverity(WeatherDao weatherDao, String str) {
        switch (str) {
            case "UNKNOWN":
                return WeatherAlertSeverity.UNKNOWN;
            case "MINOR":
                return WeatherAlertSeverity.MINOR;
            case "MODERATE":
                return WeatherAlertSeverity.MODERATE;
            case "SEVERE":
                return WeatherAlertSeverity.SEVERE;
            case "EXTREME":
                return WeatherAlertSeverity.EXTREME;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Writes each condition as its constant name, so that toWeatherCondition reads the same text
     * back; for example, PARTLY_CLOUDY becomes "PARTLY_CLOUDY". A null condition throws
     * NullPointerException, and a constant not listed throws NoWhenBranchMatchedException.
     */
    public static final String weatherConditionToString(WeatherDao weatherDao, WeatherCondition weatherCondition) {
        switch (weatherCondition) {
            case CLEAR:
                return "CLEAR";
            case CLOUDY:
                return "CLOUDY";
            case FOGGY:
                return "FOGGY";
            case HAZE:
                return "HAZE";
            case MOSTLY_CLEAR:
                return "MOSTLY_CLEAR";
            case MOSTLY_CLOUDY:
                return "MOSTLY_CLOUDY";
            case PARTLY_CLOUDY:
                return "PARTLY_CLOUDY";
            case SMOKY:
                return "SMOKY";
            case RAIN:
                return "RAIN";
            case DRIZZLE:
                return "DRIZZLE";
            case SNOW:
                return "SNOW";
            case WINDY:
                return "WINDY";
            case THUNDERSTORM:
                return "THUNDERSTORM";
            case HAIL:
                return "HAIL";
            case ISOLATED_THUNDERSTORMS:
                return "ISOLATED_THUNDERSTORMS";
            case STRONG_STORMS:
                return "STRONG_STORMS";
            case BLOWING_DUST:
                return "BLOWING_DUST";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Inverse of weatherConditionToString over the same seventeen names. The cases appear in
     * another order, but each name maps to the constant of the same name.
     */
    public static final WeatherCondition toWeatherCondition(WeatherDao weatherDao, String str) {
        switch (str) {
            case "CLEAR":
                return WeatherCondition.CLEAR;
            case "MOSTLY_CLEAR":
                return WeatherCondition.MOSTLY_CLEAR;
            case "PARTLY_CLOUDY":
                return WeatherCondition.PARTLY_CLOUDY;
            case "MOSTLY_CLOUDY":
                return WeatherCondition.MOSTLY_CLOUDY;
            case "CLOUDY":
                return WeatherCondition.CLOUDY;
            case "FOGGY":
                return WeatherCondition.FOGGY;
            case "HAZE":
                return WeatherCondition.HAZE;
            case "SMOKY":
                return WeatherCondition.SMOKY;
            case "BLOWING_DUST":
                return WeatherCondition.BLOWING_DUST;
            case "DRIZZLE":
                return WeatherCondition.DRIZZLE;
            case "RAIN":
                return WeatherCondition.RAIN;
            case "SNOW":
                return WeatherCondition.SNOW;
            case "WINDY":
                return WeatherCondition.WINDY;
            case "THUNDERSTORM":
                return WeatherCondition.THUNDERSTORM;
            case "HAIL":
                return WeatherCondition.HAIL;
            case "ISOLATED_THUNDERSTORMS":
                return WeatherCondition.ISOLATED_THUNDERSTORMS;
            case "STRONG_STORMS":
                return WeatherCondition.STRONG_STORMS;
            default:
                // Text that is not one of the seventeen names, or differs in case, ends here.
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }

    /**
     * Gives typed access to the lazy converters. The first call triggers the lookup and may throw
     * IllegalStateException.
     */
    public final JsonConverters getJsonConverters() {
        return (JsonConverters) this.converters.getValue();
    }

}
