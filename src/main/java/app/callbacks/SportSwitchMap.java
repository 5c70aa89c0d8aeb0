/*
 * Lookup table that turns a Sport constant into a fixed case number for switch statements, indexed
 * by ordinal so the numbers hold even if the enum's order changes. Seventeen sports get 1 to 17;
 * any constant not listed keeps 0.
 */
package app.callbacks;

import nu.veldezo.event_core.data.model.Sport;

public abstract class SportSwitchMap {
    /**
     * E.g. the entry at Sport.RUNNING.ordinal() is 16 wherever RUNNING sits in the enum.
     */
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$Sport;

    static {
        // Sized to the whole enum so every ordinal is a valid index; unassigned entries stay 0,
        // which no case numbered 1 to 17 matches.
        int[] mapping = new int[Sport.values().length];
        // Each entry has its own try, so a constant missing from Sport at run time leaves only
        // that slot at 0 instead of failing class initialisation.
        try {
            mapping[Sport.CYCLING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.WALKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.INLINE_SKATING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.ICE_SKATING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.HANDCYCLE_RACE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.WHEELCHAIR_RACE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.MOTOR_SPORTS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.MOUNTAIN_BIKE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.CROSS_COUNTRY_SKIING_BIATHLON.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.HORSE_RACING.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.ALPINE_SKIING_SNOWBOARD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.CANOE_KAYAK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.OTHER_SPORTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.SWIMMING.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.ROWING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.RUNNING.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Sport.OBSTACLE_RUN.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$Sport = mapping;
    }
}
