/*
 * Action on the tracking map that records a GPS start click in analytics. It then builds a
 * GpsStartJob only when the view model's participant, its race and a timing loop taken from that
 * race's timingLoops are all non-null. The job receives the captured restart flag, a reference to
 * the fragment's showRestartRaceDialog and two handler objects built from the fragment, and is
 * passed to B along with a value obtained from the view model.
 */
package app.tracking.map;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.TimingLoop;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

import callbacks.TrackingCallback;
import client.plugin.AnalyticsEvent;
import events.EventParams;
import functions.FragmentFunctionReference;

public final class RestartRaceAction implements Ce.a {

    public final TrackingMapFragment fragment;

    public final boolean restart;

    public RestartRaceAction(TrackingMapFragment trackingMapFragment, boolean restart) {
        this.fragment = trackingMapFragment;
        this.restart = restart;
    }

    @Override
    public final Object e() {
        kotlin.reflect.KProperty[] properties = TrackingMapFragment.delegatedProperties;
        TrackingMapFragment trackingMapFragment = this.fragment;
        ParticipantViewModel mapViewModel = trackingMapFragment.getMapViewModel();
        // Refers to the fragment's showRestartRaceDialog method and is handed to the job as a
        // function value rather than called here.
        FragmentFunctionReference showDialog = new FragmentFunctionReference(0, trackingMapFragment, TrackingMapFragment.class, "showRestartRaceDialog", "showRestartRaceDialog()V", 0, 25);
        TrackingCallback callback = new TrackingCallback(18);
        TrackingMapHandler handler = new TrackingMapHandler(trackingMapFragment, 15);
        // Sent before any null check, so the event is logged on every call even when no job is
        // created.
        mapViewModel.analytics.tracker.track(new AnalyticsEvent("live_tracking_click_gps_start", new EventParams((Long) null, 3)));
        // A null participant, race or timing loop skips job creation silently; e returns Unit in
        // every case.
        Participant participant = (Participant) mapViewModel.participant.d();
        if (participant != null) {
            Race race = (Race) mapViewModel.race.d();
            if (race != null) {
                TimingLoop loop = (TimingLoop) oe.n_2.z0(race.timingLoops);
                if (loop != null) {
                    Vf.B_2.B(androidx.lifecycle.e0_2.l(mapViewModel), null, null,
                            new GpsStartJob(mapViewModel, participant, race, loop, callback, this.restart, showDialog, handler, null), 3);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
