/*
 * Wraps remote calls made through the repositories passed to each method, then writes the result
 * locally: a user sync, a preference, a DAO cache or a profile update. The class holds no state of
 * its own. Methods that need an event id read it from EventState at call time. Local writes happen
 * only after the remote call returns, so a thrown error skips them.
 */
package app.auth2

import androidx.core.content.edit
import app.repository.EventRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RankingRepository
import app.repository.SettingsRepository
import app.prefs.AppPreferences
import app.util5.AppUtils
import app.list.model.EventSettingsCache
import app.auth2.AuthRepository
import event.state.EventState
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.sportid.data.model.User
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

class ApiRequest {
    /**
     * Sends both tokens in one map to the logout endpoint; the response is discarded and nothing
     * local is cleared here.
     */
    suspend fun logoutWithTokens(repo: AuthRepository, accessToken: String, refreshToken: String) {
        repo.api.logout(
            mapOf(
                "token" to accessToken,
                "refresh_token" to refreshToken
            )
        )
    }

    suspend fun uploadAvatar(repo: AuthRepository, avatar: ByteArray?): Response<User> {
        val response = if (avatar == null) {
            repo.api.updateUserWrapped(
                mapOf(
                    "avatar_base64" to ""
                )
            )
        } else {
            repo.api.uploadAvatar(
                avatar.toRequestBody(
                    "image/*".toMediaTypeOrNull(),
                    0,
                    avatar.size
                )
            )
        }

        // Retrofit gives a null body for unsuccessful responses, so the user is synced only when
        // one came back; the raw response is returned either way.
        val userResponse = response.body() ?: return response
        repo.syncUser(userResponse)
        return response
    }

    suspend fun fetchEvents(repository: EventRepository): nu.veldezo.shared.data.model.PagedCollection {
        val pagedCollection = repository.eventApi.fetchEvents(1)
        val events = pagedCollection.items

        repository.mergeFavouriteEvents(events)

        // A missing pagination block counts as one event: a total of 1 or null gives
        // is_single_event true, while 3 or 0 gives false.
        val paginatedTotal = pagedCollection.pagination?.total ?: 1
        AppPreferences.defaultPreferences.edit {
            AppUtils.putPreference(this, "is_single_event" to (paginatedTotal == 1))
        }

        return pagedCollection
    }

    suspend fun fetchParticipant(
        rankingRepository: ParticipantRepository,
        bibNumberResult: String
    ): PagedCollection {
        val collection: PagedCollection =
            rankingRepository.participantApi.fetchParticipant(bibNumberResult)

        // The found participants go to upsertFollowing before being returned.
        rankingRepository.upsertFollowing(
            collection.items
        )

        return collection
    }

    suspend fun updateProfileAvatar(
        rankingRepository: ProfileRepository,
        avatar: ByteArray
    ): Profile {
        val requestBody = avatar.toRequestBody("image/*".toMediaTypeOrNull(), 0, avatar.size)
        val profile: Profile

        // With no current event the global upload endpoint is used; otherwise the upload is scoped
        // to EventState.getEventId().
        if (!EventState.hasEvent()) {
            profile = rankingRepository.profileApi.uploadAvatar(requestBody)
        } else {
            profile = rankingRepository.profileApi.uploadAvatarForEvent(requestBody, EventState.getEventId())
        }

        rankingRepository.updateProfile(
            profile,
            notifyObserver = true
        )

        return profile;
    }

    suspend fun updateProfile(
        repository: ProfileRepository,
        request: Map<String, Any?>
    ): Profile {
        val profile: Profile
        // This uses the same endpoint choice as updateProfileAvatar, and the request map is sent
        // unchanged.
        if (!EventState.hasEvent()) {
            profile = repository.profileApi.updateUser(request)
        } else {
            profile = repository.profileApi.updateUserForEvent(request, EventState.getEventId())
        }

        repository.updateProfile(
            profile,
            notifyObserver = true
        )

        return profile
    }

    suspend fun fetchRankingsForEvent(repository: RankingRepository, eventId: String): RankingPagedCollection {
        val response = repository.rankingApi.fetchRankings(eventId)
        val participants = response.items

        // The fetched participants are passed to clearFollowing before the response is returned
        // unchanged.
        repository.participantDao.clearFollowing(participants)

        return response
    }

    suspend fun saveEventSettings(repository: SettingsRepository, request: nu.veldezo.event_core.data.model.EventSettings): EventSettings {
        // The cache holds the settings the server returned, not the request, keyed by the event id
        // read again from EventState.
        val settings = repository.settingsApi.saveSettings(request, EventState.getEventId())
        repository.anonymousSettingsDao.saveSettings(
            EventSettingsCache(
                eventId = EventState.getEventId(),
                settings = settings
            )
        )
        return settings
    }

    suspend fun fetchSettings(repository: SettingsRepository, request: Map<String, Any>): EventSettings {
        // The fetched settings are cached the same way as in saveEventSettings.
        val settings = repository.settingsApi.fetchSettings(request, EventState.getEventId())
        repository.anonymousSettingsDao.saveSettings(
            EventSettingsCache(
                eventId = EventState.getEventId(),
                settings = settings
            )
        )
        return settings
    }
}
