/*
 * Supplies one of two objects for ForgotPasswordActivity, chosen by switchIndex. Index 0 gets
 * ForgotPasswordDependency from the activity's scope. Any other index passes the
 * RegistrationViewModel class, the activity's ViewModel store, its default creation extras and its
 * scope to d_2.y, and returns that call's result.
 */
package app.forgotpassword

import app.auth.RegistrationViewModel
import app.di.ScopeLookup
import app.sportid.ForgotPasswordDependency
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity

/** Resolves dependencies for [ForgotPasswordActivity]. */
class ForgotPasswordDependencyProvider(
    val activity: ForgotPasswordActivity,
    val switchIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (switchIndex) {
        0 -> ScopeLookup.scopeOf(activity).get(null, ForgotPasswordDependency::class, null)
        else -> {
            val viewModelStore = activity.viewModelStore
            val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
            val scope = ScopeLookup.scopeOf(activity)
            com.google.common.reflect.d_2.y(
                RegistrationViewModel::class,
                viewModelStore,
                defaultViewModelCreationExtras,
                scope,
            )
        }
    }
}
