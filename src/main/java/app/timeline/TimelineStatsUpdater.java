/*
 * Callback that writes a day, hour, minute and second count into the text views of its view
 * holder's ParticipantBinding, each as a plain decimal string.
 */
package app.timeline;

import Ce.q_2;

import android.widget.TextView;

import java.io.Serializable;

import kotlin.Unit;

import bindings.ParticipantBinding;

public final class TimelineStatsUpdater implements q_2 {
    public final TimelineViewHolder2 holder;

    public TimelineStatsUpdater(TimelineViewHolder2 timelineViewHolder2) {
        this.holder = timelineViewHolder2;
    }

    @Override
    public Object f(Object p1, Object p2, Object p3, Object p4, Serializable serializable) {
        long longValue = ((Long) p1).longValue();
        int intValue = ((Integer) p2).intValue();
        int intValue2 = ((Integer) p3).intValue();
        int intValue3 = ((Integer) p4).intValue();
        ((Number) serializable).intValue();
        ParticipantBinding participantBinding = this.holder.binding;
        participantBinding.daysView.setText(String.valueOf(longValue));
        ((TextView) participantBinding.hoursView).setText(String.valueOf(intValue));
        ((TextView) participantBinding.minutesView).setText(String.valueOf(intValue2));
        ((TextView) participantBinding.secondsView).setText(String.valueOf(intValue3));
        return Unit.INSTANCE;
    }
}
