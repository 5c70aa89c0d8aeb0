/*
 * Holds fixed case-number tables for three enums, Sport, RaceStartType and PassingTriggerType,
 * each indexed by a constant's ordinal. The static initializer fills all three tables once, and
 * each is sized from values(), so every ordinal of the loaded enum is a valid index. A listed
 * constant gets its case number, counted from 1 in the order written. A constant that is not
 * listed stays 0, which no case number uses. A lookup reads table[value.ordinal()] and branches on
 * the int it gets.
 */
package app.data.query;

import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.Sport;

public abstract class EnumSwitchMaps {
    /**
     * Twenty-two Sport constants map to 1 through 22 in the initializer's order, which is not
     * alphabetical. For example, RUNNING gives 1, MELLAREL gives 21 and UNKNOWN gives 22.
     */
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$Sport;
    /**
     * GUNTIME maps to 1 and CHIPTIME maps to 2.
     */
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RaceStartType;
    /**
     * TIMELINE maps to 1, DISTANCE to 2 and MIXED to 3.
     */
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$PassingTriggerType;

    static {
        // The size comes from values().length, not from the count of listed constants. A constant
        // added to Sport without an entry here still indexes in range and reads 0.
        int[] sportMap = new int[Sport.values().length];
        // Each assignment has its own try, so a constant missing from the loaded enum throws
        // NoSuchFieldError and skips only its own entry. If RUNNING were absent, the other 21
        // entries would still be set.
        try {
            sportMap[Sport.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.CYCLING.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.SWIMMING.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.WALKING.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.TRIATHLON.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.INLINE_SKATING.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.ICE_SKATING.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.OBSTACLE_RUN.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.DUATHLON.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.HANDCYCLE_RACE.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.WHEELCHAIR_RACE.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.MOTOR_SPORTS.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.MOUNTAIN_BIKE.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.CROSS_COUNTRY_SKIING_BIATHLON.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.HORSE_RACING.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.ALPINE_SKIING_SNOWBOARD.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.CANOE_KAYAK.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.ROWING.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.SNOWBOARDING.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.OTHER_SPORTS.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.MELLAREL.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            sportMap[Sport.UNKNOWN.ordinal()] = 22;
        } catch (NoSuchFieldError unused) {
        }
        // The table is stored only after all its entries are written, and class initialization
        // finishes before other classes can read the field.
        $SwitchMap$nu$veldezo$event_core$data$model$Sport = sportMap;
        int[] startTypeMap = new int[RaceStartType.values().length];
        try {
            startTypeMap[RaceStartType.GUNTIME.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            startTypeMap[RaceStartType.CHIPTIME.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$nu$veldezo$event_core$data$model$RaceStartType = startTypeMap;
        int[] triggerTypeMap = new int[PassingTriggerType.values().length];
        try {
            triggerTypeMap[PassingTriggerType.TIMELINE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            triggerTypeMap[PassingTriggerType.DISTANCE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            triggerTypeMap[PassingTriggerType.MIXED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$nu$veldezo$event_core$data$model$PassingTriggerType = triggerTypeMap;
    }
}
