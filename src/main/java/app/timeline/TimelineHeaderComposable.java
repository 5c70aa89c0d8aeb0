/*
 * Composable lambda that wraps the statistics header in ProvideAppTypography, handing it a
 * TimelineHeaderContent built from the same statistics and showDetails flag.
 */
package app.timeline;

import androidx.compose.runtime.Composer;

import app.theme.AppTypography;

import W0.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.data.model.TimelineHeaderComponent;

public final class TimelineHeaderComposable implements Function2 {
    public final boolean showDetails;
    public final TimelineHeaderComponent.Statistics statistics;

    public TimelineHeaderComposable(TimelineHeaderComponent.Statistics statistics, boolean showDetails) {
        this.statistics = statistics;
        this.showDetails = showDetails;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Composer composerImpl;
        // Skips only when the low two bits of the change flags equal 2 and the composer allows
        // skipping. For p2 = 6 the check is 6 & 3 = 2, while p2 = 0 or 1 always composes.
        if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The content lambda goes through e_2.e with a fixed key before it is passed on, along
            // with the constants 3072 and 7.
            AppTypography.ProvideAppTypography(null, false, null, e_2.e(-1719324789, new TimelineHeaderContent(this.statistics, this.showDetails), composer), composer, 3072, 7);
        }
        return Unit.INSTANCE;
    }
}
