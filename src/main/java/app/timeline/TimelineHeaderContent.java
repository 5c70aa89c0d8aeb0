/*
 * Inner composable lambda that calls StatisticsHeader with the stored statistics and showDetails
 * flag unless Compose allows it to skip.
 */
package app.timeline;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.data.model.TimelineHeaderComponent;

public final class TimelineHeaderContent implements Function2 {
    public final boolean showDetails;
    public final TimelineHeaderComponent.Statistics statistics;

    public TimelineHeaderContent(TimelineHeaderComponent.Statistics statistics, boolean showDetails) {
        this.statistics = statistics;
        this.showDetails = showDetails;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Composer composerImpl;
        // Uses the same skip test as the outer wrapper: (p2 & 3) == 2 together with getSkipping.
        // For example, p2 = 2 with a skipping composer skips the group.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Passes a null modifier and 0 as the flags, unlike TimelineActionLambda, which passes
            // a modifier.
            TimelineComposablesKt.StatisticsHeader(null, this.statistics, this.showDetails, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
