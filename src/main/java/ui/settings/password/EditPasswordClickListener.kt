/*
 * Handles clicks on the edit-password screen by type. Type 0 dismisses the bottom sheet. Any other
 * value validates the password and confirmation fields and, if both pass, launches
 * SubmitPasswordBlock on a coroutine. Both fields are always checked, so errors for each are
 * reported in the same click.
 */
package ui.settings.password

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.e0_2
import app.editprofile.ui.SubmitPasswordBlock
import collections.CollectionUtils2
import controller.BottomSheetController
import coroutines.CoroutineLauncher
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment

class EditPasswordClickListener(val fragment: SettingsEditProfilePasswordFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (fragment.controller.value as BottomSheetController).dismiss()
            else -> {
                val viewModel = fragment.viewModel
                val passwordError = viewModel.passwordError
                val password = viewModel.password
                val passwordText = password.value as CharSequence?
                var confirmValid = false
                // passwordValid is a val assigned once in each of the three branches, while
                // confirmValid starts false and becomes true only on a pass.
                val passwordValid: Boolean
                // Null or empty text gets one error id, and text whose trimmed length is under 6
                // gets another; otherwise k receives null to clear the error. For example, "  abc
                // " trims to 3 characters and is rejected.
                if (passwordText != null && passwordText.length != 0) {
                    if (TextUtils.getTrimmedLength(password.value!! as CharSequence) >= 6) {
                        passwordError.k(null)
                        passwordValid = true
                    } else {
                        passwordError.k(2132017232)
                        passwordValid = false
                    }
                } else {
                    passwordError.k(2132017233)
                    passwordValid = false
                }
                val confirmError = viewModel.passwordConfirmError
                val confirm = viewModel.passwordConfirm
                val confirmText = confirm.value as CharSequence?
                if (confirmText != null && confirmText.length != 0) {
                    // The confirmation gets the same length rule with its own error ids; this
                    // check looks only at its length, not at the password's text.
                    if (TextUtils.getTrimmedLength(confirm.value!! as CharSequence) < 6) {
                        confirmError.k(2132017234)
                    } else {
                        confirmError.k(null)
                        confirmValid = true
                    }
                } else {
                    confirmError.k(2132017235)
                }
                // Submit only when both fields passed validation
                if (!CollectionUtils2.asList(arrayOf(passwordValid, confirmValid)).contains(false)) {
                    CoroutineLauncher.launch(e0_2.l(viewModel), null, null, SubmitPasswordBlock(viewModel, null, 5), 3)
                }
            }
        }
    }
}
