package app.auth

import nu.veldezo.shared.data.network.Status
import remote.Resource
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeParseException

/**
 * The message a failed sign-in call shows: none on success; a refused email or password (401,
 * 403, 422), no connection (0) or a timeout (-2) have their own, anything else the general one.
 */
fun Resource<*>.mapToError(): Int? = when {
    status == Status.SUCCESS -> null
    error?.statusCode == 401 || error?.statusCode == 403 || error?.statusCode == 422 -> R.string.error_invalid_credentials
    error?.statusCode == 0 || error?.statusCode == -2 -> R.string.error_no_connection
    else -> R.string.error_something_went_wrong
}

/** A date of birth (yyyy-MM-dd) at least 18 years ago; an empty or unreadable date is not. */
val String.isAdult: Boolean
    get() = try {
        Period.between(LocalDate.parse(this), LocalDate.now()).years >= 18
    } catch (e: DateTimeParseException) {
        false
    }
