/*
 * Fetches timing details for the event id EventState currently holds.
 */
package app.repository

import event.state.EventState

internal suspend fun EventRepository.getCurrentEventDetails(): TimingDetails {
    return eventApi.getTimingDetails(EventState.eventId)
}
