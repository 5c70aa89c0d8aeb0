package timeline

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import app.prefs.AppPreferences
import selection.EventSelection
import event.state.EventState

class TimelineEventLoader {

    /**
     * Load this timeline's event and hand it to [EventState].
     *
     * If the stored selected event id is missing or differs from this timeline's event,
     * the main view model's selection is updated first.
     */
    suspend fun loadSelectedEvent(fragment: TimelineFragment) {
        val selectedEventId = AppPreferences.getSelectedEventId()
        // Reselect when nothing is stored yet or the stored id is a different event, so the main
        // selection matches this timeline.
        if (selectedEventId == null || fragment.timelineViewModel.eventId != selectedEventId) {
            EventSelection.update(fragment.mainViewModel.selection, false)
        }
        // If the repository returns null for this id, EventState keeps its previous event.
        fragment.timelineViewModel.eventId.let { fragmentEventId ->
            fragment.timelineViewModel.eventRepository
                .getEventBlocking(fragmentEventId)
                ?.let { event ->
                    EventState.selectEvent(event)
                }
        }
    }

    suspend fun collectSelectedState(fragment: TimelineFragment) {
        // The emitted state is ignored; every emission just turns sheet dragging back on.
        fragment.timelineViewModel.uiState.collect {
            fragment.onEnableSheetDragging(true)
        }
    }

    suspend fun observeStarted(fragment: TimelineFragment) {
        // Suspends until the fragment is destroyed; collection is cancelled below STARTED and
        // restarted on each return to it.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectSelectedState(fragment)
        }
    }
}
