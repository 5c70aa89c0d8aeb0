/*
 * Applies an incoming value to VeldezoForgotPasswordFragment by switchIndex, with the cases in a
 * different order from the Material observer. Index 0 toggles loading, index 1 sets the email
 * error, and any other index forwards the email text to RegistrationViewModel.setEmail.
 */
package app.forgotpassword

import app.auth.RegistrationViewModel
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment

/** Observers for [VeldezoForgotPasswordFragment]. */
class VeldezoForgotPasswordObserver(
    val fragment: VeldezoForgotPasswordFragment,
    val switchIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (switchIndex) {
            0 -> {
                // With true the progress bar is visible (0) and the button gone (8); with false
                // the reverse.
                fragment.getBinding().resetButton.setVisibility(if (!(value as Boolean)) 0 else 8)
                fragment.getBinding().resetProgress.setVisibility(if (value) 0 else 8)
            }
            1 -> {
                // The Int resource id, or null, goes straight to VeldezoInput.setError instead of
                // being resolved to a string first.
                fragment.getBinding().emailInput.setError(value as Int?)
            }
            else -> {
                (fragment.viewModel.value as RegistrationViewModel).setEmail(value as String)
            }
        }
    }
}
