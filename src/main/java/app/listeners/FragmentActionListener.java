/*
 * Runs bottom-sheet style callbacks for one of several fragments or a dialog, chosen by the
 * integer type given at construction. The target field holds that object and is cast to the
 * matching class inside each branch. b passes the sheet's measured height and the view's current y
 * to the replay or events-filter fragment. c reacts to integer state values by pushing the state
 * into the replay page flow, clearing a selection on the tracking or route map, or cancelling a
 * dialog.
 */
package app.listeners;

import android.view.View;

import nu.veldezo.event_core.R;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.plus.compare.replay.fullscreen.RaceReplayFullScreenFragment;
import nu.veldezo.event_core.feature.route.RouteMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class FragmentActionListener extends u9.a {

    /**
     * Selects the branch in b and c: 0 is the replay fragment, 1 the tracking map, 2 the events
     * filter map and 3 the route map. Any other value treats target as a bottom sheet dialog in c,
     * while b ignores it.
     */
    public final int type;

    /**
     * Must be an instance of the class that type selects, because each branch casts it without a
     * check and a mismatch throws ClassCastException on the first callback that reaches such a
     * cast.
     */
    public final Object target;

    public FragmentActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void b(View view) {
        switch (this.type) {
            case 0:
                kotlin.reflect.KProperty[] replayProperties = RaceReplayFullScreenFragment.delegatedProperties;
                // Reads the height after measurement, so a sheet that has not been laid out yet
                // supplies 0 here alongside the view's y.
                RaceReplayFullScreenFragment.applySheetSlide((RaceReplayFullScreenFragment) this.target, ((RaceReplayFullScreenFragment) this.target).getBinding().bottomSheet.getMeasuredHeight(), view.getY());
                break;
            case 1:
                break;
            case 2:
                kotlin.reflect.KProperty[] filterMapProperties = EventsFilterMapFragment.delegatedProperties;
                EventsFilterMapFragment.offsetMapMarkers((EventsFilterMapFragment) this.target, ((EventsFilterMapFragment) this.target).getBinding().bottomSheet.getMeasuredHeight(), view.getY());
                break;
            default:
                return;
        }
    }

    @Override
    public final void c(int state, View view) {
        switch (this.type) {
            case 0:
                // Only states 3 and 5 are forwarded into the replay page flow; any other state
                // leaves it unchanged.
                if (state == 3 || state == 5) {
                    kotlin.reflect.KProperty[] replayProperties = RaceReplayFullScreenFragment.delegatedProperties;
                    ((ReplayViewModel) ((RaceReplayFullScreenFragment) this.target).detailViewModel.getValue()).pageFlow.k(null, Integer.valueOf(state));
                    break;
                }
                break;
            case 1:
                if (state == 5) {
                    kotlin.reflect.KProperty[] trackingProperties = TrackingMapFragment.delegatedProperties;
                    // When state 5 arrives while the map item is selected in the bottom
                    // navigation, the selection is kept; with any other item selected it is
                    // cleared to null.
                    if (((TrackingMapFragment) this.target).getBinding().bottomNavigation.getSelectedItemId() != R.id.action_map_select) {
                        ((TrackingMapFragment) this.target).getTrackingViewModel().setSelection(null);
                        break;
                    }
                }
                break;
            case 2:
                break;
            case 3:
                if (state == 5) {
                    kotlin.reflect.KProperty[] routeProperties = RouteMapFragment.delegatedProperties;
                    if (((RouteMapFragment) this.target).getBinding().bottomNavigation.getSelectedItemId() != R.id.action_map_select) {
                        ((RouteMapFragment) this.target).getViewModel().selection.k(null);
                        break;
                    }
                }
                break;
            default:
                // Types outside 0 to 3 cancel the dialog held in target once state 5 is reported,
                // and ignore every other state.
                if (state == 5) {
                    ((com.google.android.material.bottomsheet.BottomSheetDialog) this.target).cancel();
                    break;
                }
                break;
        }
    }
}
