/*
 * Registers an account through the auth API in a single invoke call, then passes the returned user
 * to the repository's syncUser.
 */
package app.auth2

import app.auth2.AuthRepository
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.data.model.UserToken

class RegisterUser(
    private val repository: AuthRepository,
    private val email: String,
    private val password: String,
    private val dateOfBirth: String,
    private val gender: Gender,
    private val country: String,
    private val firstName: String,
    private val lastName: String
) {
    suspend operator fun invoke(): UserToken {
        // Only email and password are trimmed; the other fields are sent as given, with the fixed
        // app identifier added.
        val token = repository.api.register(
            mapOf(
                "email" to email.trim(),
                "password" to password.trim(),
                "date_of_birth" to dateOfBirth,
                "gender" to gender,
                "country" to country,
                "first_name" to firstName,
                "last_name" to lastName,
                "app" to "medio_maraton_valencia"
            )
        )

        // This runs only after register returns, so a failed registration throws before syncUser
        // is reached.
        repository.syncUser(token.user)

        return token
    }
}
