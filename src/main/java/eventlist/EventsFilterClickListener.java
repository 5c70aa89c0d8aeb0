/*
 * Handles clicks on the events filter map screen, and the kind picks the action. Kind 0 navigates
 * up one level. Any other kind passes a fixed id and the fragment's NavController to N1.r.
 */
package eventlist;

import kotlin.reflect.KProperty;

import android.view.View;

import com.google.android.gms.internal.measurement.N1;

import androidx.navigation.NavController;

import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;

public final class EventsFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final EventsFilterMapFragment fragment;

    public EventsFilterClickListener(EventsFilterMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                    NavController navController = fragment.getNavController();
                    // The boolean that navigateUp returns is ignored.
                    navController.navigateUp();
                break;
            default:
                    N1.r(2131361890, fragment.getNavController());
                break;
        }
    }
}
