package app.search;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import nu.veldezo.event_core.data.model.Participant;

public final class ParticipantComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Orders participants in ascending order of their sort key, the overall position.
        return ComparisonsKt.compareValues(((Participant)t).getPositions().getOverall(), ((Participant)t2).getPositions().getOverall());
    }
}
