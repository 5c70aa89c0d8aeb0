/*
 * Composable lambda with two variants chosen by classId. Variant 0 calls
 * TimelineComposablesKt.StatisticsHeader with a modifier, and variant 1 calls w1_2.d with a time,
 * a flag and a callback. Each constructor fixes the variant, and the shared time and callback
 * fields hold different types in each.
 */
package app.timeline;

import androidx.compose.runtime.Composer;

import b1.q_2;

import com.google.android.gms.internal.measurement.w1_2;

import java.time.ZonedDateTime;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.data.model.TimelineHeaderComponent;

public final class TimelineActionLambda implements Function2 {
    // Selects which composable call this lambda makes.
    public final int classId;
    public final Object callback;
    public final boolean enabled;
    public final Object time;

    /**
     * Variant 0: time holds the modifier and callback holds the statistics; flags is not stored.
     */
    public TimelineActionLambda(q_2 modifier2, TimelineHeaderComponent.Statistics statistics, boolean enabled, int flags) {
        this.classId = 0;
        this.time = modifier2;
        this.callback = statistics;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                // In both branches p2 must be a Number or the cast throws, and the stored fields
                // are cast back to the types the chosen call expects.
                Composer composer = (Composer) p1;
                ((Number) p2).getClass();
                TimelineComposablesKt.StatisticsHeader((q_2) this.time, (TimelineHeaderComponent.Statistics) this.callback, this.enabled, composer, O0.b_2.z(1));
                break;
            // Reached for classId 1, which only the second constructor sets.
            default:
                Composer composer2 = (Composer) p1;
                ((Number) p2).getClass();
                w1_2.d((ZonedDateTime) this.time, this.enabled, (Ce.a) this.callback, composer2, O0.b_2.z(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 1: time holds the ZonedDateTime and callback holds the Ce.a.
     */
    public TimelineActionLambda(ZonedDateTime zonedDateTime, boolean enabled, Ce.a callback, int flags) {
        this.classId = 1;
        this.time = zonedDateTime;
        this.enabled = enabled;
        this.callback = callback;
    }
}
