package timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.storage.Local
import event.state.EventState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.timeline.TimelineFragment

/**
 * The information tab's title bar for the event held now: logged in or not, whether the event has a
 * support chat and runs now, and the prompt to switch to race updates while the view model asks
 * for it.
 */
@Composable
fun TimelineContent(fragment: TimelineFragment) {
    val event by EventState.eventFlow.observeAsState()
    val showPrompt by fragment.timelineViewModel.raceUpdatesFlag.observeAsState(false)
    val current = event ?: return
    TimelineContent(
        current,
        fragment,
        Local.isLoggedIn(),
        current.closeChannelId != null,
        current.state == RaceState.DURING,
        showPrompt,
    ).invoke(currentComposer, 0)
}
