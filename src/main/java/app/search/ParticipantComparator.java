package app.search;

import comparisons.Comparisons;

import java.util.Comparator;

import nu.veldezo.event_core.data.model.Participant;

public final class ParticipantComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Orders participants in ascending order of their sort key.
        return Comparisons.compareValues(((Participant)t).getSortKey(), ((Participant)t2).getSortKey());
    }
}
