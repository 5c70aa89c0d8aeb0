package app.repository

import event.state.EventState
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection
import app.data.model.LoadedProfile
import storage.Storage as PrivatePreferences

/**
 * The id string is sent as a search query; an empty result still runs both steps with an empty
 * list.
 */
internal suspend fun EventRepository.fetchAndMergeFavourites(eventIds: String): PagedCollection<Event> {
    val response = eventApi.getEventsByQuery(eventIds)

    // Save the events to the database
    saveEvents(response.items)

    // Merge the selected events with the existing favourites
    mergeFavouriteEvents(response.items)

    return response
}

/**
 * Without an active event the plain profile is fetched; with one, the participant profile for that
 * event.
 */
internal suspend fun ProfileRepository.loadProfile(fields: LinkedHashMap<String, String>): LoadedProfile {
    val profile = if (!EventState.hasEvent()) {
        profileApi.getProfile(fields)
    } else {
        // Get the user's participant profile for the active event
        profileApi.getParticipantProfile(
            fields = fields,
            eventId = EventState.eventId,
        )
    }

    // Clear the stored unique identifier and the event settings
    PrivatePreferences.shouldBackupPreferences.edit().remove("unique_identifier").apply()
    // Clearing happens only after the profile request succeeds, so a failed request leaves the
    // stored identifier and settings intact.
    eventSettingsDao.deleteSettings()

    // Save profile to the database
    saveProfile(profile, force = true)

    return LoadedProfile(profile = profile)
}

internal suspend fun cancelActiveRequests(
    activeRequestRef: Ref.ObjectRef<Job?>,
    filteredRequestRef: Ref.ObjectRef<Job?>,
    searchRequestRef: Ref.ObjectRef<Job?>,
    needRefreshRef: Ref.BooleanRef,
    needFavouriteRefreshRef: Ref.BooleanRef,
) {
    // Cancel the active requests
    activeRequestRef.element?.let { it.cancelAndJoin() }
    // Each job is cancelled and awaited in turn before the next.
    filteredRequestRef.element?.let { it.cancelAndJoin() }
    searchRequestRef.element?.let { it.cancelAndJoin() }

    // Reset the refresh flags
    needRefreshRef.element = false
    // Flags are reset only after every job above has completed, so none of them is still running.
    needFavouriteRefreshRef.element = false
}
