package nu.veldezo.event_core.feature.race_finish;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import livedata.LiveDataTransforms;

import data.ViewModelMapper;
import data.ParticipantsRepository;

import base.BaseViewModel;

import finish.FinishNavigator;

public final class RaceFinishViewModel extends BaseViewModel {
    public final ParticipantsRepository participantsRepository;
    public final FinishNavigator finishNavigator;
    public final MutableLiveData finishInput;
    public final MediatorLiveData finishers;

    public RaceFinishViewModel(ParticipantsRepository participantsRepository, FinishNavigator finishNavigator) {
        this.participantsRepository = participantsRepository;
        this.finishNavigator = finishNavigator;
        this.finishInput = new MutableLiveData();
        // finishers switches over finishInput through ViewModelMapper, and repeated equal values
        // are dropped before reaching observers.
        this.finishers = LiveDataTransforms.distinctUntilChanged(LiveDataTransforms.switchMap(this.finishInput, new ViewModelMapper(28, this)));
    }
}
