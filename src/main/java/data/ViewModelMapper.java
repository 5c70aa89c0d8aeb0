package data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.ParticipantEvent;
import nu.veldezo.event_core.data.model.ParticipantState;
import nu.veldezo.event_core.feature.race_finish.RaceFinishViewModel;

/**
 * The view models' live data mappings, picked by kind. 28: the race-finish screen's state for an
 * event id: the followed participants of that event who have finished.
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
                long eventId = ((Number) value).longValue();
                LiveData<List<Participant>> following = viewModel.participantsRepository.getFollowingParticipants();
                return Transformations.map(following, participants -> {
                    List<Participant> finished = new ArrayList<>();
                    for (Participant participant : participants) {
                        ParticipantEvent event = participant.getEvent();
                        if (event != null && event.getId() == eventId && participant.getState() == ParticipantState.FINISHED) {
                            finished.add(participant);
                        }
                    }
                    return finished;
                });
            }
            default:
                throw new IllegalArgumentException("No live data mapping of kind " + this.kind);
        }
    }
}
