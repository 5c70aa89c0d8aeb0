/*
 * Wraps a Compose header call as a Function2 so it can be invoked again with a fresh Composer.
 * Kind 0 renders UiHelpers.splitHeaderRow and any other kind renders sportTimeHeader, both with
 * the stored units and sport.
 */
package app.settings2;

import kotlin.jvm.functions.Function2;

import O0.b_2;
import androidx.compose.runtime.Composer;

import app.veldezo.util.UiHelpers;

import kotlin.Unit;

import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.UnitDistance;
import nu.veldezo.event_core.data.model.UnitSpeed;

public final class DistanceSpeedSportLambda implements Function2 {
    public final int kind;
    public final UnitDistance distanceUnit;
    public final UnitSpeed speedUnit;
    public final Sport sport;
    public final int flags;

    public DistanceSpeedSportLambda(UnitDistance distanceUnit, UnitSpeed speedUnit, Sport sport, int flags, int kind) {
        this.kind = kind;
        this.distanceUnit = distanceUnit;
        this.speedUnit = speedUnit;
        this.sport = sport;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                // Bit 0 is set on the stored flags before they go to b_2.z; for example, flags 6
                // become 7.
                int updateChangedFlags = b_2.z(this.flags | 1);
                UiHelpers.splitHeaderRow(this.distanceUnit, this.speedUnit, this.sport, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = b_2.z(this.flags | 1);
                UiHelpers.sportTimeHeader(this.distanceUnit, this.speedUnit, this.sport, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
