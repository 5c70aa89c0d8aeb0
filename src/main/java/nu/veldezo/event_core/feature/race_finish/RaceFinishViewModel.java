package nu.veldezo.event_core.feature.race_finish;

import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

import livedata.LiveDataTransforms;

import data.ViewModelMapper;
import data.ParticipantsRepository;

import base.BaseViewModel;

import finish.FinishNavigator;

public final class RaceFinishViewModel extends BaseViewModel {
    public final ParticipantsRepository participantsRepository;
    public final FinishNavigator finishNavigator;
    public final x0_2 finishInput;
    public final w0_2 finishers;

    public RaceFinishViewModel(ParticipantsRepository participantsRepository, FinishNavigator finishNavigator) {
        this.participantsRepository = participantsRepository;
        this.finishNavigator = finishNavigator;
        this.finishInput = new x0_2();
        // finishers switches over finishInput through ViewModelMapper, and repeated equal values
        // are dropped before reaching observers.
        this.finishers = LiveDataTransforms.distinctUntilChanged(LiveDataTransforms.switchMap(this.finishInput, new ViewModelMapper(28, this)));
    }
}
