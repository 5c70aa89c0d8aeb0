/*
 * Applies an incoming value to MaterialForgotPasswordFragment according to switchIndex. Index 0
 * passes the email text to RegistrationViewModel.setEmail. Index 1 swaps the reset button for the
 * progress bar while the value is true. Any other index shows the string resource with the given
 * id as the email field's error.
 */
package app.forgotpassword

import app.auth.RegistrationViewModel
import nu.veldezo.sportid.password.forgot.MaterialForgotPasswordFragment

/** Observers for [MaterialForgotPasswordFragment]. */
class MaterialForgotPasswordObserver(
    val fragment: MaterialForgotPasswordFragment,
    val switchIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (switchIndex) {
            0 -> {
                (fragment.viewModel.value as RegistrationViewModel).setEmail(value as String)
            }
            1 -> {
                // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of the two views shows:
                // true shows the progress bar and hides the button.
                fragment.getBinding().resetButton.setVisibility(if (!(value as Boolean)) 0 else 8)
                fragment.getBinding().resetProgress.setVisibility(if (value) 0 else 8)
            }
            else -> {
                // A null id skips let, so setError receives null.
                fragment.getBinding().emailInput.setError((value as Int?)?.let { fragment.getString(it) })
            }
        }
    }
}
