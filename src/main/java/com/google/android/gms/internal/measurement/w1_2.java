package com.google.android.gms.internal.measurement;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.functions.Function0;
import timeline.TimelineTitleBarKt;

/** Helpers the callers reach under this name. */
public final class w1_2 {
    private w1_2() {
    }

    /**
     * The participant's average speed over the race for the share card: the title and the value
     * in km/h (race distance in metres over the time from start to finish); null before the
     * finish or when no time has passed.
     */
    public static app.click.ParticipantStatAverageSpeedPace x(nu.veldezo.event_core.data.model.Participant participant, android.content.Context context) {
        java.time.ZonedDateTime finish = participant.getFinishTime();
        if (finish == null) {
            return null;
        }
        long seconds = java.time.Duration.between(participant.getStartTime(), finish).getSeconds();
        if (seconds <= 0) {
            return null;
        }
        double kmh = participant.getRaceDistance() / 1000.0 / (seconds / 3600.0);
        return new app.click.ParticipantStatAverageSpeedPace(
                context.getString(nu.veldezo.event_core.R.string.share_result_average_speed),
                String.format(java.util.Locale.getDefault(), "%.1f km/h", kmh));
    }

    /** A loading view (a turning icon over a label) added to the container. */
    public static main.LoadingView G(android.view.ViewGroup container) {
        return new main.LoadingView(container);
    }

    /** The modifier that clips its content to the bounds (a video surface that keeps to its page). */
    public static androidx.compose.ui.Modifier f(androidx.compose.ui.Modifier modifier, int mask) {
        return androidx.compose.ui.draw.ClipKt.clipToBounds(modifier);
    }

    /** The star icon (Icons.Filled.Star) that marks the favourites' ranking. */
    public static androidx.compose.ui.graphics.vector.ImageVector p() {
        return androidx.compose.material.icons.filled.StarKt.getStar(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    /** The Hilt view model factory of a fragment, falling back to its default factory. */
    public static ViewModelProvider.Factory s(Fragment fragment, ViewModelProvider.Factory delegate) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegate);
    }

    /** A long snackbar on the view with this background and text colour, and the action's text. */
    public static Snackbar H(View view, Drawable background, int textColor, CharSequence text, CharSequence actionText) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackground(background);
        snackbar.setTextColor(textColor);
        snackbar.setAction(actionText, v -> {
        });
        return snackbar;
    }

    /**
     * The information tab's title bar (the modifier is the bar's own): title, subtitle, the
     * notifications, following, race updates, chat and details actions, then the flags that show
     * them.
     */
    public static void c(Modifier modifier, String title, String subtitle, Function0 onNotifications, Function0 onFollowing,
            Function0 onRaceUpdates, Function0 onChat, Function0 onDetails, boolean isLoggedIn, boolean hasChannel,
            boolean isLive, boolean liveTrackingEnabled, boolean hasDetails, boolean profileEnabled, Composer composer,
            int changed, int defaults) {
        TimelineTitleBarKt.TimelineTitleBar(title, subtitle, onNotifications, onFollowing, onRaceUpdates, onChat, onDetails,
                isLoggedIn, hasChannel, isLive, liveTrackingEnabled, hasDetails, profileEnabled, composer, changed, 0);
    }
}
