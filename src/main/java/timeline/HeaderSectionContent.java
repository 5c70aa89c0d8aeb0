/*
 * Stores the arguments for one header row. When invoked with a composer, it forwards them in the
 * same order to the c2_2.d call, with flags from ComposableHelpers.updateChangedFlags(1).
 * TimelineHeaderContent makes the same call but fills the third argument with an event color,
 * where this class passes $eventId.
 */
package timeline;

import com.google.android.gms.internal.measurement.c2_2;

import nu.veldezo.event_core.feature.timeline.UpdateHeaderType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposableHelpers;
import androidx.compose.runtime.Composer;

public final class HeaderSectionContent implements Function2 {
    public final long $eventId;
    public final UpdateHeaderType $headerType;
    public final boolean $isEnabled;
    public final boolean $isHighlighted;
    public final Function1 $onSelect;

    public HeaderSectionContent(UpdateHeaderType headerType, boolean isHighlighted, long eventId, Function1 onSelect, boolean isEnabled, int i) {
        this.$headerType = headerType;
        this.$isHighlighted = isHighlighted;
        this.$eventId = eventId;
        this.$onSelect = onSelect;
        this.$isEnabled = isEnabled;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer; the cast throws ClassCastException for any other
        // Number type, unlike the Number cast in TimelineHeaderContent.
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Object invoke(Composer composer, int i) {
        c2_2.d(this.$headerType, this.$isHighlighted, this.$eventId, this.$onSelect, this.$isEnabled, composer, ComposableHelpers.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
