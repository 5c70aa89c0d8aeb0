/*
 * Builds the UI state for one race's detail sheet from a race id that must come in through the
 * saved navigation arguments. A mutable race state, starting at INITIAL, is combined with the
 * repository's stream for that race and exposed as LiveData, and a load job starts in the
 * constructor unless the id is -1.
 */
package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u1_2;

import coroutines.CoroutineBuilders;

import conversions.FlowConversions;

import operators.FlowTransform;

import data.RaceRepository;

import lambdas.MergedLambda;

import model.RaceState;

import flow.CombinedFlow;
import flow.FlowBuilders;
import flow.MutableValueFlow;

import jobs.LoadRaceJob;

import base.BaseViewModel;

public final class JalnoRexViewModel extends BaseViewModel {

    public final RaceRepository raceRepository;
    public final LiveData uiState;
    public final MutableValueFlow raceState;

    public JalnoRexViewModel(SavedStateHandle savedStateHandle, RaceRepository raceRepository) {
        this.raceRepository = raceRepository;

        // A missing key and a stored null each get their own exception, so construction always
        // fails without a usable id.
        if (!savedStateHandle.a.containsKey("raceId")) {
            throw new IllegalArgumentException("Required argument \"raceId\" is missing and does not have an android:defaultValue");
        }
        Long raceIdArgument = (Long) savedStateHandle.b("raceId");
        if (raceIdArgument == null) {
            throw new IllegalArgumentException("Argument \"raceId\" of type long does not support null values");
        }
        // Unboxing comes after the null check, so it cannot throw.
        long raceId = raceIdArgument;

        raceState = FlowBuilders.mutableFlow(RaceState.INITIAL);
        // raceState must be assigned first because the combined flow takes it as an input.
        uiState = FlowConversions.toLiveData(new CombinedFlow(
                raceState,
                new FlowTransform(FlowConversions.toFlow(raceRepository.getRace(raceId)), 10),
                new MergedLambda(this, null, 6)
        ));

        // With an id of -1, uiState still observes the repository for -1, but no load job runs.
        if (raceId != -1) {
            loadRace(raceId);
        }
    }

    private void loadRace(long raceId) {
        CoroutineBuilders.launch(u1_2.f(this), null, null, new LoadRaceJob(this, raceId, null), 3);
    }
}
