package settings

import app.repository.ProfileRepository
import nu.veldezo.event_core.data.model.ProfileRole
import signals.Signal

/** A settings model that saves the profile's role for the event, with a loading flag and a changed signal. */
interface RoleSettingsModel {
    val profileRepository: ProfileRepository
    val role: ProfileRole
    val changeSignal: Signal
    fun beginLoading()
    fun endLoading()
}
