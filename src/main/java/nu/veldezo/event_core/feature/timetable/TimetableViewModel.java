/*
 * Builds the timetable screen's LiveData from one refresh trigger: each value on refreshTrigger
 * drives TimetableSwitchFunction to pick a source, whose output is mapped into separate rows and
 * header streams, while a second switch function on the same trigger feeds the empty-state stream.
 * Callers post to refreshTrigger to start or repeat a load, and refreshEnabled starts as true.
 */
package nu.veldezo.event_core.feature.timetable;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

import checks.NullChecks;

import livedata.LiveDataTransforms;

import mapping.IndexedMapFunction;

import app.repository.RaceRepository;
import app.repository.TimetableRepository;

import timetable.TimetableSettings;
import timetable.TimetableSwitchFunction;

public final class TimetableViewModel extends BaseViewModel
{
    public final RaceRepository raceRepository;
    public final TimetableRepository timetableRepository;
    public final TimetableSettings timetableSettings;

    /**
     * Untyped trigger shared by both switchMap chains below, so one post refreshes rows, header
     * and the empty state together.
     */
    public final MutableLiveData refreshTrigger = new MutableLiveData();
    public final MutableLiveData refreshEnabled = new MutableLiveData(true);
    /**
     * Holds the same object as refreshEnabled, so a write through either field is seen through
     * both.
     */
    public final MutableLiveData refreshEnabledSource;

    public final MediatorLiveData timetableSwitch;
    public final MediatorLiveData timetableRows;
    public final MediatorLiveData timetableHeader;
    public final MediatorLiveData timetableEmpty;

    public TimetableViewModel(RaceRepository raceRepository, TimetableRepository timetableRepository, TimetableSettings timetableSettings)
    {
        NullChecks.requireParameter("raceRepository", raceRepository);
        NullChecks.requireParameter("timetableRepository", timetableRepository);

        this.raceRepository = raceRepository;
        this.timetableRepository = timetableRepository;
        this.timetableSettings = timetableSettings;

        refreshEnabledSource = refreshEnabled;

        // Reloads the timetable whenever the refresh trigger fires
        timetableSwitch = LiveDataTransforms.switchMap(refreshTrigger, new TimetableSwitchFunction(this, 0));

        // Rows and header both derive from the single timetableSwitch stream, so they are computed
        // from the same loaded value.
        timetableRows = LiveDataTransforms.map(timetableSwitch, new IndexedMapFunction(28));

        timetableHeader = LiveDataTransforms.map(timetableSwitch, new IndexedMapFunction(29));

        // Built from refreshTrigger directly rather than from timetableSwitch, so the empty state
        // comes from its own switch-function branch, index 1.
        timetableEmpty = LiveDataTransforms.switchMap(refreshTrigger, new TimetableSwitchFunction(this, 1));
    }
}
