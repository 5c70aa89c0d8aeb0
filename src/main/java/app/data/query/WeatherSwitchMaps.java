/*
 * Builds the ordinal lookup tables that switch statements over WeatherCondition and
 * WeatherAlertSeverity use. Each table has one slot per runtime constant of its enum, indexed by
 * ordinal. A slot holds the 1-based case number assigned here: conditions run from CLEAR 1 to
 * BLOWING_DUST 17, and severities from EXTREME 1 to UNKNOWN 5. A constant not assigned here keeps
 * slot value 0, so it matches no numbered case.
 */
package app.data.query;

import nu.veldezo.event_core.data.model.WeatherAlertSeverity;
import nu.veldezo.event_core.data.model.WeatherCondition;

public abstract class WeatherSwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$WeatherCondition;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$WeatherAlertSeverity;

    static {
        // Sized from values(), so every runtime constant has a slot, including one not listed
        // below.
        int[] conditionOrdinals = new int[WeatherCondition.values().length];
        try {
            conditionOrdinals[WeatherCondition.CLEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.CLOUDY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.FOGGY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.HAZE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.MOSTLY_CLEAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.MOSTLY_CLOUDY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.PARTLY_CLOUDY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.SMOKY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, RAIN gets 9: a switch over RAIN reads slot RAIN.ordinal() and jumps to
            // case 9.
            conditionOrdinals[WeatherCondition.RAIN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.DRIZZLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.SNOW.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.WINDY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.THUNDERSTORM.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.HAIL.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.ISOLATED_THUNDERSTORMS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.STRONG_STORMS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            conditionOrdinals[WeatherCondition.BLOWING_DUST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$WeatherCondition = conditionOrdinals;
        // Severities are numbered from most to least severe, EXTREME 1 through UNKNOWN 5. That is
        // the reverse of the case order in WeatherDao.toWeatherAlertSeverity.
        int[] severityOrdinals = new int[WeatherAlertSeverity.values().length];
        try {
            severityOrdinals[WeatherAlertSeverity.EXTREME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            severityOrdinals[WeatherAlertSeverity.SEVERE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            severityOrdinals[WeatherAlertSeverity.MODERATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            severityOrdinals[WeatherAlertSeverity.MINOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            severityOrdinals[WeatherAlertSeverity.UNKNOWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Assigned only after all five slots are filled, inside class initialisation, so readers
        // see the complete table.
        $SwitchMap$nu$veldezo$event_core$data$model$WeatherAlertSeverity = severityOrdinals;
    }
}
