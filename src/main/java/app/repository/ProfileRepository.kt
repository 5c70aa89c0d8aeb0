package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import api.ProfileApi
import analytics.FirebaseAnalyticsTracker
import app.data.query.ParticipantDao
import dao.AnonymousSettingsDao
import app.helpers.safeApiCall
import app.helpers.SharedHelpers
import dao.ProfileDao
import event.state.EventState
import nu.veldezo.event_core.data.model.Profile
import remote.Resource

/**
 * The signed-in user's profile: fetched from the API (for the open event when there is one) and
 * kept in the profile table, from which the screens observe it.
 */
class ProfileRepository(
    val profileApi: ProfileApi,
    private val profileDao: ProfileDao,
    private val participantDao: ParticipantDao,
    val eventSettingsDao: AnonymousSettingsDao,
    private val analytics: FirebaseAnalyticsTracker,
) {
    fun getProfile(): LiveData<Profile?> = profileDao.observeProfile().asLiveData()

    /** The stored profile, or null before the first fetch. */
    suspend fun fetchLocalProfiles(): Profile? = profileDao.getProfile()

    /** The stored profile, again each time it changes; the same as [getProfile]. */
    fun observeProfile(): LiveData<Profile?> = getProfile()

    suspend fun refreshProfile(): Resource<Profile> = safeApiCall { loadProfile(LinkedHashMap()).profile }

    /** Sends the changed fields (for the open event when there is one) and stores the answer. */
    suspend fun updateProfile(request: Map<String, Any?>): Resource<Profile> = safeApiCall {
        val profile = if (EventState.hasEvent()) {
            profileApi.updateUserForEvent(request, EventState.eventId)
        } else {
            profileApi.updateUser(request)
        }
        saveProfile(profile)
        profile
    }

    /** force: the fetched profile replaces whatever is stored (another user's included). */
    /** Loads the profile from the server and stores it; the stored one stays when the load fails. */
    suspend fun syncProfile(): Resource<Profile> = refreshProfile().also { resource ->
        SharedHelpers.unwrapResource(resource)?.let { saveProfile(it) }
    }

    suspend fun saveProfile(profile: Profile, force: Boolean = false) {
        if (force) profileDao.deleteAll()
        profileDao.insertProfile(profile)
    }
}
