/*
 * Builds two tables indexed by enum ordinal. In the UnitMeasurementType table only IMPERIAL gets
 * 1; the UnitType table numbers DISTANCE through UNKNOWN from 1 to 7 in the order written.
 */
package app.unit;

import nu.veldezo.event_core.utils.UnitConverter.Companion.UnitMeasurementType;
import nu.veldezo.event_core.utils.UnitConverter.Companion.UnitType;

public abstract class UnitConverterSwitchMaps {
    public static final int[] $SwitchMap$nu$veldezo$event_core$utils$UnitConverter$Companion$UnitMeasurementType;
    public static final int[] $SwitchMap$nu$veldezo$event_core$utils$UnitConverter$Companion$UnitType;

    static {
        // Slots that are never set stay 0, so every measurement type other than IMPERIAL reads 0.
        // In the UnitType table, SPEED's slot reads 2 and PRESSURE's reads 6.
        int[] is = new int[UnitMeasurementType.values().length];
        // Each store has its own try, so a constant absent at run time leaves its slot at 0 while
        // the rest still fill.
        try {
            is[UnitMeasurementType.IMPERIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$utils$UnitConverter$Companion$UnitMeasurementType = is;
        int[] is1 = new int[UnitType.values().length];
        try {
            is1[UnitType.DISTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UnitType.SPEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UnitType.TEMPERATURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UnitType.VOLUME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UnitType.TIME_DISTANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UnitType.PRESSURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UnitType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nu$veldezo$event_core$utils$UnitConverter$Companion$UnitType = is1;
    }
}
