/*
 * Adds a task to EmailValidationViewModel that asks the auth service to resend the verification
 * mail.
 */
package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.auth2.AuthRepository
import app.auth2.PasswordResetRequest
import app.helpers.safeApiCall
import kotlinx.coroutines.launch

/** Sends the account's verification mail to [email] again; [EmailValidationViewModel.isLoading] is true meanwhile. */
fun EmailValidationViewModel.sendVerificationEmail(email: String) {
    // Runs in viewModelScope, so it is cancelled with the view model. The call's result is
    // discarded, so isLoading is all the screen learns.
    viewModelScope.launch {
        isLoading.value = true
        safeApiCall { PasswordResetRequest(AuthManager.serviceLazy.value as AuthRepository, email).resendVerificationEmail() }
        isLoading.value = false
    }
}
