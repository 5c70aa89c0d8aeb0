/*
 * Holds the form state, validation and server calls for login, registration, password change and
 * password reset. Each typed value is kept in the SavedStateHandle under a string key, so the
 * values outlive process recreation. Setters write those keys; the validators read them back, post
 * a string-resource id or null to a per-field LiveData or event, and log a failure event through
 * the analytics tracker. A flow sends its request only when every one of its checks passes: it
 * launches a coroutine on viewModelScope that calls AuthRepository, maps the result to an error id
 * and emits a navigation event.
 */
package app.auth

import analytics.AnalyticsTracker as Analytics
import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.auth2.AuthRepository
import base.ViewModelBase
import client.plugin.AnalyticsEvent
import countries.CountryInfoFactory
import country.data.Country
import events.MutableEvent
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.Gender
import java.util.Locale

/**
 * savedStateHandle is public, and the plain getters, the getLiveData streams and any outside
 * caller all read and write the same keys, so a write through one path is seen by the others.
 */
class RegistrationViewModel(
    val savedStateHandle: SavedStateHandle,
    private val repository: AuthRepository,
    private val analytics: Analytics,
) : ViewModelBase() {

    /**
     * Emitted only by changePassword and resetPassword, and only when their result maps to no
     * error id.
     */
    private val _pendingNavigation = MutableEvent<Int>()
    val pendingNavigation = _pendingNavigation

    /**
     * Emitted by login and register after every repository call, failed or not, so observers must
     * check loginError or registrationError to learn the outcome.
     */
    private val _navigationEvents = MutableEvent<Int>()
    val navigationEvents = _navigationEvents

    // Login
    val password get() = savedStateHandle.get<String>("password").orEmpty()
    /**
     * These getters re-read the handle on each access and give an empty string for an unset key,
     * so the validators see the latest text written by setEmail and setPassword.
     */
    val email get() = savedStateHandle.get<String>("email").orEmpty()

    /**
     * Each error LiveData carries a string resource id to show under its field; null clears the
     * message.
     */
    private val _emailError = MutableLiveData<Int?>()
    val emailError = _emailError

    private val _passwordError = MutableLiveData<Int?>()
    val passwordError = _passwordError

    /**
     * Shared by login, changePassword and resetPassword for the error mapped from the server
     * result.
     */
    private val _loginError = MutableLiveData<Int?>()
    val loginError = _loginError

    // **************************************************************************

    // Register
    private val _registrationError = MutableLiveData<Int?>()
    /**
     * Set by register for server errors and by changePassword when the new password is too short.
     */
    val registrationError = _registrationError

    private val _firstNameError = MutableLiveData<Int?>()
    val firstNameError = _firstNameError

    private val _lastNameError = MutableLiveData<Int?>()
    val lastNameError = _lastNameError

    val firstName get() = savedStateHandle.get<String>("first_name").orEmpty()
    val lastName get() = savedStateHandle.get<String>("last_name").orEmpty()

    fun setFirstName(name: String) {
        savedStateHandle["first_name"] = name
    }

    fun setLastName(name: String) {
        savedStateHandle["last_name"] = name
    }

    /** The country picked from the list, stored by its code. */
    fun setCountry(country: Country) {
        // The stored code is read back by the country stream below, which maps it to a display
        // name, and by register, which sends it unchanged.
        savedStateHandle["country"] = country.alpha2
    }

    fun setGender(gender: Gender) {
        // Stored as the gender's key; the gender stream parses it back with Gender.tryValueOf.
        savedStateHandle["gender"] = gender.key
    }

    /** True while a registration is being sent. */
    val isLoading = MutableLiveData(false)

    /**
     * The default "" means an untouched date reads as empty, which register treats as missing.
     */
    val dateOfBirth = savedStateHandle.getLiveData("date_of_birth", "")

    private val _dateOfBirthError = MutableLiveData<Int?>()
    val dateOfBirthError = _dateOfBirthError

    /**
     * The default code comes from the device locale's country through CountryInfoFactory. Because
     * getLiveData with an initial value stores it when the key is absent, register finds this
     * default under the country key even if setCountry was never called. The stream exposes the
     * country name, not its code.
     */
    val country = savedStateHandle.getLiveData(
        "country",
        CountryInfoFactory.get(Locale.getDefault().country).alpha2,
    ).map { CountryInfoFactory.get(it).name }

    /**
     * Emits null while no gender is stored or when the stored key does not parse.
     */
    val gender = savedStateHandle.getLiveData<String>("gender").map { Gender.tryValueOf(it)?.name }

    /**
     * Unlike the per-field LiveData above, these errors are MutableEvents.
     */
    private val _termsError = MutableEvent<Int>()
    val termsError = _termsError

    /**
     * A mapped LiveData only recomputes while it is observed; register reads its value directly,
     * and a null value counts there as not adult.
     */
    val isAdult = dateOfBirth.map {
        it.isAdult
    }

    private val _ageError = MutableEvent<Int>()
    val ageError = _ageError

    private val _genderError = MutableEvent<Int>()
    val genderError = _genderError

    private val _countryError = MutableEvent<Int>()
    val countryError = _countryError

    private val _newsletterError = MutableEvent<Int>()
    val newsletterError = _newsletterError

    private val _permissionError = MutableEvent<Int>()
    val permissionError = _permissionError

    val countries = CountryInfoFactory.getCountries()
        .filter { it.alpha2 != "xx" }
        .sortedBy { it.name }

    /**
     * All Gender constants, in declaration order.
     */
    val genders = Gender.values().asList()

    // **************************************************************************
    // Change password
    // **************************************************************************
    val currentPassword get() = savedStateHandle.get<String>("current_password").orEmpty()
    /**
     * Read fresh on each access; an unset key gives an empty string.
     */
    val newPassword get() = savedStateHandle.get<String>("new_password").orEmpty()

    fun setCurrentPassword(password: String) {
        savedStateHandle["current_password"] = password
    }

    fun setNewPassword(password: String) {
        savedStateHandle["new_password"] = password
    }

    /**
     * Sends the new password with the current one. A new password under 6 characters shows at
     * the new password field; a refusal (wrong current password) at the current one.
     */
    fun changePassword() {
        // The check counts the characters left after trimming whitespace, so "  abc12  " has a
        // trimmed length of 5 and is refused; the password itself is sent untrimmed.
        if (TextUtils.getTrimmedLength(newPassword) < 6) {
            _registrationError.value = R.string.error_validation_invalid_password
            return
        }
        // Clears an earlier length error before the request starts.
        _registrationError.value = null
        viewModelScope.launch {
            val result = repository.changePassword(currentPassword, newPassword)
            _loginError.value = result.mapToError()
            // Navigation happens only when mapToError produced no error id; otherwise the id stays
            // on loginError.
            if (_loginError.value == null) _pendingNavigation.emit(0)
        }
    }

    // **************************************************************************

    fun setNewsletterChecked(isChecked: Boolean) {
        // The check or uncheck event is tracked before the flag is stored, once per call even if
        // the value did not change.
        analytics.track(
            AnalyticsEvent(
                if (isChecked) {
                    "registration_check_newsletter"
                } else {
                    "registration_uncheck_newsletter"
                },
            ),
        )

        // Read by register, where an unset flag counts as false.
        savedStateHandle["newsletter"] = isChecked
    }

    fun setTermsAccepted(isChecked: Boolean) {
        analytics.track(
            AnalyticsEvent(
                if (isChecked) "registration_check_terms" else "registration_uncheck_terms",
            ),
        )

        // register accepts only an exact true here.
        savedStateHandle["terms_conditions"] = isChecked
    }

    fun setEmail(email: String) {
        savedStateHandle["email"] = email
    }

    fun setPassword(password: String) {
        savedStateHandle["password"] = password
    }

    /**
     * Emptiness is checked first so an empty field gets its own message. The platform email
     * pattern must then match the whole string, so surrounding spaces fail it. Success clears the
     * error and returns early, skipping the failure event below.
     */
    private fun validateEmail(): Boolean {
        when {
            email.isEmpty() -> {
                _emailError.value = R.string.error_validation_empty_email
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                _emailError.value = R.string.error_validation_invalid_email
            }

            else -> {
                _emailError.value = null
                return true
            }
        }

        // Reached only from the two failing branches.
        analytics.track(
            AnalyticsEvent("registration_failed_email"),
        )
        return false
    }

    /**
     * Same shape as validateEmail. A whitespace-only password such as "   " passes the empty test
     * but has a trimmed length of 0, so it gets the invalid-password message.
     */
    private fun validatePassword(): Boolean {
        when {
            password.isEmpty() -> {
                _passwordError.value = R.string.error_validation_empty_password
            }

            TextUtils.getTrimmedLength(password) < 6 -> {
                _passwordError.value = R.string.error_validation_invalid_password
            }

            else -> {
                _passwordError.value = null
                return true
            }
        }

        analytics.track(
            AnalyticsEvent("registration_failed_password"),
        )
        return false
    }

    fun login() {
        analytics.track(AnalyticsEvent("login_click_login"))

        // Both validators are called before the list is checked, unlike with a && chain, so both
        // fields show their errors in the same pass.
        if (listOf(validateEmail(), validatePassword()).contains(false)) {
            return
        }

        viewModelScope.launch {
            val result = repository.login(email, password)
            // Stores the mapped result before the navigation event fires.
            _loginError.value = result.mapToError()
            _navigationEvents.emit(0)
        }
    }

    /**
     * Every field check runs and posts its own error and failure event, so one tap marks all
     * invalid fields; the request is sent only when all seven checks pass.
     */
    fun register() {
        analytics.track(AnalyticsEvent("registration_click_register"))

        val firstNameValid = when {
            firstName.isEmpty() -> {
                _firstNameError.value = R.string.error_validation_empty_first_name
                analytics.track(
                    AnalyticsEvent("registration_failed_firstname"),
                )
                false
            }

            else -> {
                _firstNameError.value = null
                true
            }
        }

        val lastNameValid = when {
            lastName.isEmpty() -> {
                _lastNameError.value = R.string.error_validation_empty_last_name
                analytics.track(
                    AnalyticsEvent("registration_failed_lastname"),
                )
                false
            }

            else -> {
                _lastNameError.value = null
                true
            }
        }

        val dateOfBirthValid = when {
            // Both a null LiveData value and the default empty string count as missing.
            dateOfBirth.value.isNullOrEmpty() -> {
                _dateOfBirthError.value = R.string.error_validation_empty_date_of_birth
                analytics.track(
                    AnalyticsEvent("registration_failed_date_of_birth"),
                )
                false
            }

            else -> {
                _dateOfBirthError.value = null
                true
            }
        }

        val emailValid = validateEmail()

        val passwordValid = validatePassword()

        val termsValid = when {
            // An unset key (null) fails the same way as false.
            savedStateHandle.get<Boolean>("terms_conditions") != true -> {
                _termsError.value = R.string.error_validation_terms_not_accepted
                analytics.track(
                    AnalyticsEvent("registration_failed_terms"),
                )
                false
            }

            else -> {
                _termsError.value = null
                true
            }
        }

        // The age permission is only checked while the user is not an adult
        val ageValid = if (isAdult.value != true) {
            // A null isAdult value also takes this branch, so the age permission is required until
            // the mapped date reports an adult.
            if (savedStateHandle.get<Boolean>("age_permission") != true) {
                _ageError.value = 1
                analytics.track(
                    AnalyticsEvent("registration_failed_age"),
                )
                false
            } else {
                _ageError.value = null
                true
            }
        } else {
            true
        }

        // The list is built after every check above has already run; any false stops here, with
        // the errors already posted.
        if (listOf(
                firstNameValid,
                lastNameValid,
                dateOfBirthValid,
                emailValid,
                passwordValid,
                termsValid,
                ageValid,
            ).contains(false)
        ) {
            return
        }

        viewModelScope.launch {
            // Raised for the whole register call and lowered once it returns.
            isLoading.value = true
            // The two !! reads depend on the country key holding at least the locale default from
            // the country stream and on dateOfBirth having been checked non-empty above. Gender
            // stays nullable, and an unset newsletter flag is sent as false.
            val result = repository.register(
                email = email,
                firstName = firstName,
                lastName = lastName,
                password = password,
                country = savedStateHandle.get<String>("country")!!,
                gender = savedStateHandle.get<String>("gender"),
                dateOfBirth = dateOfBirth.value!!,
                newsletter = savedStateHandle.get<Boolean>("newsletter") == true,
            )
            isLoading.value = false
            // The server refuses an email that already has an account (422); the form checked the rest.
            _registrationError.value = if (result.error?.statusCode == 422) R.string.register_error_email_taken else result.mapToError()
            // Fires even when registrationError was set, as in login.
            _navigationEvents.emit(0)
        }
    }

    fun resetPassword() {
        analytics.track(AnalyticsEvent("forgot_password_click_reset_password"))

        // Only the email field is validated before the reset request.
        if (!validateEmail()) {
            return
        }

        viewModelScope.launch {
            val result = repository.resetPassword(email)
            // A sent link is confirmed; a refusal (no account with the email) shows as the login error.
            _loginError.value = if (result.error?.statusCode == 404) R.string.login_reset_password_unknown_email else result.mapToError()
            // With no error id, the pending navigation confirms the sent link; a 404 or any other
            // mapped error keeps the user on the screen.
            if (_loginError.value == null) _pendingNavigation.emit(0)
        }
    }
}
