package ui

import androidx.navigation.ActionOnlyNavDirections
import nu.veldezo.event_core.R
import androidx.navigation.NavDirections

/** From the saved events to the event search. */
class SavedEventsDirection : NavDirections by ActionOnlyNavDirections(R.id.searchEventsFragment)
