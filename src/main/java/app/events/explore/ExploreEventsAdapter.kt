package app.events.explore

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import events.list.EventsAdapter
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Event

/**
 * The explore screen's event list: the events as the events list shows them, without paging. A tap
 * on an event goes to [onEventClick]; the secondary tap opens the event's detail sheet from
 * [fragment].
 */
@Suppress("FunctionName")
fun ExploreEventsAdapter(fragment: Fragment, onEventClick: (Event) -> Unit): EventsAdapter =
    EventsAdapter(
        expandable = false,
        onEventClick = onEventClick,
        onEventSecondaryClick = { event ->
            fragment.findNavController().navigate(R.id.action_open_event_detail, bundleOf("focusedEventId" to event.id))
        },
        onLoadMore = {},
    )
