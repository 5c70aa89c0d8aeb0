/*
 * Exposes the race repository's races as LiveData and, at construction, hands LoadProgramJob for
 * this view model to q0_2.w. Taps on program items are sent as analytics events through the
 * ScreenTracker's tracker.
 */
package nu.veldezo.event_core.feature.program;

import androidx.lifecycle.u1_2;

import bf.q0_2;

import app.repository.RaceRepository;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import editprofile.ScreenTracker;
import program.LoadProgramJob;

import base.BaseViewModel;

import analytics.AnalyticsParams;
import client.plugin.AnalyticsEvent;
import nu.veldezo.event_core.data.model.Race;

public final class ProgramViewModel extends BaseViewModel {
    public final RaceRepository raceRepository;
    public final ScreenTracker analytics;
    public final LiveData raceState;

    public ProgramViewModel(RaceRepository raceRepository, ScreenTracker analytics) {
        this.raceRepository = raceRepository;
        this.analytics = analytics;
        // raceState is converted once from getRaces(), so getProgram returns this same LiveData on
        // every call.
        this.raceState = FlowLiveDataConversions.asLiveData(raceRepository.getRaces());
        q0_2.w(u1_2.f(this), null, null, new LoadProgramJob(this, null), 3);
    }

    /** The program the sheet lists: the event's races, each with its start. */
    public final LiveData<java.util.List<Race>> getProgram() {
        return raceState;
    }

    /** A tapped program item: the click is recorded with its race. */
    public final void onItemClicked(Race race) {
        // The event carries the race's id and name; race must not be null, since its getters are
        // called directly.
        analytics.getTracker().track(new AnalyticsEvent("program_click_item", new AnalyticsParams(race.getId(), race.getName())));
    }
}
