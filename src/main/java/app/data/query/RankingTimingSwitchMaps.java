/*
 * Builds two ordinal lookup tables for switch statements: RankingStatus (OFFICIAL 1, UNOFFICIAL 2)
 * and TimingType (CHIPTIME 1, RACETIME 2, GUNTIME 3). Each constant's ordinal indexes a slot that
 * holds its case number, and slots not assigned stay 0.
 */
package app.data.query;

import nu.veldezo.event_core.data.model.RankingStatus;
import nu.veldezo.event_core.data.model.TimingType;

public abstract class RankingTimingSwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$RankingStatus;
    public static final int[] $SwitchMap$nu$veldezo$event_core$data$model$TimingType;

    static {
        int[] statusOrdinals = new int[RankingStatus.values().length];
        try {
            statusOrdinals[RankingStatus.OFFICIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[RankingStatus.UNOFFICIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$RankingStatus = statusOrdinals;
        // Case numbers follow the order assigned here, not the enum's own order; for example,
        // GUNTIME gets 3 whatever its ordinal.
        int[] timingOrdinals = new int[TimingType.values().length];
        try {
            timingOrdinals[TimingType.CHIPTIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            timingOrdinals[TimingType.RACETIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            timingOrdinals[TimingType.GUNTIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$data$model$TimingType = timingOrdinals;
    }
}
