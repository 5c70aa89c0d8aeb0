package data;

import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel;

/**
 * The view models' live data mappings, picked by kind. 28: the race-finish screen's state for a
 * participant id: that participant as stored.
 */
public final class ViewModelMapper implements Function1 {
    public final int kind;
    public final Object owner;

    public ViewModelMapper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 28: {
                RaceFinishViewModel viewModel = (RaceFinishViewModel) this.owner;
                return viewModel.participantsRepository.getParticipant(((Number) value).longValue());
            }
            default:
                throw new IllegalArgumentException("No live data mapping of kind " + this.kind);
        }
    }
}
