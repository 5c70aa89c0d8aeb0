package nu.veldezo.event_core.feature.email_validation

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.auth2.AuthRepository
import kotlinx.coroutines.launch

/** Sends the account's verification mail to [email] again; [EmailValidationViewModel.isLoading] is true meanwhile. */
fun EmailValidationViewModel.sendVerificationEmail(email: String) {
    viewModelScope.launch {
        isLoading.value = true
        (AuthManager.serviceLazy.value as AuthRepository).resendVerificationEmail(email)
        isLoading.value = false
    }
}
