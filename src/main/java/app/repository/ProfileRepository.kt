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
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import remote.Resource
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.network.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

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

    /** The stored profile, emitted again on every change. */
    fun profile(): kotlinx.coroutines.flow.Flow<Profile?> = profileDao.observeProfile()

    /** The profile's activity feed. */
    suspend fun getActivities(): Resource<List<ListUpdate>> = safeApiCall { profileApi.getActivities() }

    /** The participants linked to the profile. */
    suspend fun getParticipants(): Resource<List<Participant>> = safeApiCall { profileApi.getParticipants() }

    suspend fun refreshProfile(): Resource<Profile> = safeApiCall { loadProfile(LinkedHashMap()).profile }

    /**
     * The profile: asked from the server when [force] or [reload] is set or nothing is stored yet,
     * else the stored one.
     */
    suspend fun fetchProfile(force: Boolean, reload: Boolean): Resource<Profile> {
        if (!force && !reload) {
            fetchLocalProfiles()?.let { return Resource(Status.SUCCESS, it, null) }
        }
        return refreshProfile()
    }

    /**
     * Ends the profile setup in [scope]: the setup's [eventSettings] (role, start number) are saved and the
     * profile's prompt counts as answered; then [onDone] gets the profile's id. [loading] is true meanwhile;
     * a failed save calls nothing.
     */
    fun completeProfileSetup(scope: CoroutineScope, loading: MutableLiveData<Boolean>, eventSettings: Map<String, Any?>, onDone: (String) -> Unit) {
        scope.launch {
            loading.value = true
            val result = updateProfile(mapOf("prompt_completed" to true, "event_settings" to eventSettings))
            loading.value = false
            val profile = result.data
            if (result.status == Status.SUCCESS && profile != null) onDone(profile.id.toString())
        }
    }

    /** The settings' newsletter switch: for the open event in its event settings, else the account's (as the list reads it). */
    suspend fun updateProfileSetting(newsletter: Boolean): Resource<Profile> =
        updateProfile(if (EventState.hasEvent()) mapOf("event_settings" to mapOf("newsletter" to newsletter)) else mapOf("newsletter" to newsletter))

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

    /** Sends a new profile picture (JPEG bytes) and stores the profile that comes back. */
    suspend fun uploadAvatar(jpeg: ByteArray): Resource<Profile> = safeApiCall {
        val body = jpeg.toRequestBody("image/jpeg".toMediaType())
        val profile = if (EventState.hasEvent()) {
            profileApi.uploadAvatarForEvent(body, EventState.eventId)
        } else {
            profileApi.uploadAvatar(body)
        }
        saveProfile(profile)
        profile
    }

    /** force: the fetched profile replaces whatever is stored (another user's included). */
    /** Loads the profile from the server and stores it; the stored one stays when the load fails. */
    suspend fun syncProfile(): Resource<Profile> = refreshProfile().also { resource ->
        SharedHelpers.unwrapResource(resource)?.let { saveProfile(it, force = true) }
    }

    /** Deletes the profile on the server and then the stored copy; the stored one stays when the call fails. */
    suspend fun deleteProfile(): Resource<Unit> = safeApiCall {
        profileApi.deleteProfile()
        profileDao.deleteAll()
    }

    suspend fun saveProfile(profile: Profile, force: Boolean = false) {
        if (force) profileDao.deleteAll()
        profileDao.insertProfile(profile)
    }
}
