package editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.auth.mapToError
import app.auth2.AuthRepository
import app.live.LiveEvent
import app.repository.ProfileRepository
import base.ViewModelBase
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.Gender
import androidx.navigation.NavDirections
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.shared.data.network.Status

/** What the edit profile screens may send, and the gender picked (its place among the choices). */
data class EditProfileState(val canSendName: Boolean, val canSendEmail: Boolean, val type: GenderChoice) {
    /** The email form may be sent: the address is a valid one. */
    val canSendEmailForm: Boolean
        get() = canSendEmail

    /** The save button takes taps and shows its label. */
    val confirmationButtonEnabled: Boolean
        get() = canSendEmail
}

class GenderChoice(val gender: Gender?) {
    val order: Int get() = gender?.ordinal ?: 0
}

/**
 * Editing the signed-in profile one part at a time (name, gender, email): the fields start from
 * the stored profile, a save sends the changed fields to the server, which answers with the
 * profile the repository stores.
 */
class EditProfileViewModel(
    val profileRepository: ProfileRepository,
    val analytics: ScreenTracker,
) : ViewModelBase() {

    private val profile = profileRepository.getProfile()

    val firstName: LiveData<String?> = profile.map { it?.firstName }
    val lastName: LiveData<String?> = profile.map { it?.lastName }
    val gender: LiveData<Gender?> = profile.map { it?.gender }
    val emailForm: LiveData<String?> = profile.map { it?.email }

    private val firstNameInput = MutableLiveData<String>()
    private val lastNameInput = MutableLiveData<String>()
    private val genderInput = MutableLiveData<Gender>()
    private val emailInput = MutableLiveData<String>()

    /** Follows the inputs: a name is sent only with both parts, an email only with an @. */
    val state: LiveData<EditProfileState> = MediatorLiveData<EditProfileState>().apply {
        val update = { _: Any? ->
            val first = firstNameInput.value ?: profile.value?.firstName
            val last = lastNameInput.value ?: profile.value?.lastName
            val email = emailInput.value ?: profile.value?.email
            value = EditProfileState(
                canSendName = !first.isNullOrBlank() && !last.isNullOrBlank(),
                canSendEmail = email != null && "@" in email,
                type = GenderChoice(genderInput.value ?: profile.value?.gender),
            )
        }
        addSource(firstNameInput, update)
        addSource(lastNameInput, update)
        addSource(genderInput, update)
        addSource(emailInput, update)
        addSource(profile, update)
    }

    val isLoading = MutableLiveData(false)

    /** A save the server accepted. */
    val success = LiveEvent<Unit>()

    fun onFirstNameChanged(text: String) {
        firstNameInput.value = text.trim()
    }

    fun onLastNameChanged(text: String) {
        lastNameInput.value = text.trim()
    }

    fun onGenderChanged(gender: Gender) {
        genderInput.value = gender
    }

    fun onEmailChanged(text: String) {
        emailInput.value = text.trim()
    }

    fun updateName() {
        val first = firstNameInput.value ?: profile.value?.firstName ?: return
        val last = lastNameInput.value ?: profile.value?.lastName ?: return
        save(mapOf("first_name" to first, "last_name" to last))
    }

    fun updateGender() {
        val gender = genderInput.value ?: return
        save(mapOf("gender" to gender.key))
    }

    fun updateEmail() {
        val email = emailInput.value ?: return
        save(mapOf("email" to email))
    }

    /** The role picked on the role screen. */
    val role = MutableLiveData<ProfileRole?>(null)

    // The password screen
    val oldPassword = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()

    /** A new password can be set once one is typed. */
    val isActionButtonEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? -> value = !newPassword.value.isNullOrBlank() || role.value != null }
        addSource(newPassword, update)
        addSource(role, update)
    }

    /** Changing the password needs the old one and a new one of at least eight characters. */
    val isSaveButtonEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        val update = { _: Any? ->
            value = !oldPassword.value.isNullOrBlank() && (newPassword.value?.length ?: 0) >= 8
        }
        addSource(oldPassword, update)
        addSource(newPassword, update)
    }

    /** Where a screen goes next when a step needs confirming elsewhere; the screens navigate on it. */
    val requestOtp = LiveEvent<NavDirections>()
    val requestUpdateRoleOtp: LiveData<NavDirections> = requestOtp

    /** Sets a password on a profile that has none yet. */
    fun requestCreatePasswordOtp() {
        val password = newPassword.value?.takeIf { it.isNotBlank() } ?: return
        save(mapOf("password" to password))
    }

    /** The old password field's error (a string id): the server refused the old password. */
    val oldPasswordError = MutableLiveData<Int?>()

    /** Replaces the account's password (AuthRepository's password change); the server checks the old one. */
    fun requestUpdatePassword() {
        val old = oldPassword.value ?: return
        val new = newPassword.value ?: return
        viewModelScope.launch {
            isLoading.value = true
            val result = (AuthManager.serviceLazy.value as AuthRepository).changePassword(old, new)
            isLoading.value = false
            oldPasswordError.value = if (result.status == Status.SUCCESS) null else result.mapToError()
            if (result.status == Status.SUCCESS) success.emit(Unit)
        }
    }

    // The role screen
    val isRoleLoading: LiveData<Boolean> = isLoading

    /** Takes the picked role for the open event. */
    fun createRole() = saveRole()

    fun saveRole() {
        val picked = role.value ?: return
        save(mapOf("event_settings" to mapOf("role" to picked.name.lowercase())))
    }

    private fun save(request: Map<String, Any?>) {
        viewModelScope.launch {
            isLoading.value = true
            val result = profileRepository.updateProfile(request)
            isLoading.value = false
            if (result.status == Status.SUCCESS) success.emit(Unit)
        }
    }
}
