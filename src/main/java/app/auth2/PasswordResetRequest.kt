/*
 * Sends the stored email and a fixed app identifier to the auth service, either to resend a
 * verification mail or to request a password reset; the two calls are independent.
 */
package app.auth2

import app.auth2.AuthRepository

class PasswordResetRequest(
    private val repository: AuthRepository,
    private val email: String
) {
    suspend fun resendVerificationEmail() =
        repository.authService.resendVerificationEmail(
            mapOf(
                "email" to email,
                "app" to "medio_maraton_valencia"
            )
        )

    suspend fun requestPasswordReset() {
        repository.authService.requestPasswordReset(
            mapOf(
                "email" to email,
                "app" to "medio_maraton_valencia"
            )
        )
    }
}
