/*
 * Material change-password form that mirrors the current and new password fields into the
 * activity-scoped RegistrationViewModel and starts the change from its single button. A theme
 * color from LoginCustomization, if present, tints the branded views first. Errors are split three
 * ways: passwordError is toasted, loginError marks the current-password field and
 * registrationError marks the new-password field. Finishing after success is done by
 * ChangePasswordActivity through pendingNavigation.
 */
package nu.veldezo.sportid.password.change

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.session.c_2
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.fragment.app.Fragment
import android.widget.Toast
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import auth.assistedSavedState
import org.koin.core.Koin as DependencyContainer
import org.koin.core.component.KoinComponent as ViewBindingHost
import app.util5.afterTextChanged
import nu.veldezo.sportid.R
import nu.veldezo.sportid.databinding.FragmentMaterialChangePasswordBinding
import app.util5.viewBinding as createViewBinding

class MaterialChangePasswordFragment : Fragment(R.layout.fragment_material_change_password), ViewBindingHost {

    private val binding by createViewBinding(FragmentMaterialChangePasswordBinding::bind)

    private val viewModel by activityViewModel<RegistrationViewModel>()

    private val brandColor by assistedSavedState<LoginCustomization>()

    override fun getKoin(): DependencyContainer = c_2.t()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply branding
        brandColor.themeColor?.let { color ->
            // Back button
            binding.backButtonView.imageTintList = ColorStateList.valueOf(color)

            // Title and password fields
            binding.createAccountTitleView.setTextColor(color)
            binding.currentPasswordInputView.compoundDrawableTintList = ColorStateList.valueOf(color)
            // Compound drawable tint is set per view, so each of the two fields needs it.
            binding.newPasswordInputView.compoundDrawableTintList = ColorStateList.valueOf(color)

            // Buttons
            binding.resetPasswordButtonView.backgroundTintList = ColorStateList.valueOf(color)

            // Progress bar
            binding.progressBarView.indeterminateTintList = ColorStateList.valueOf(color)
        }

        // Click handlers
        binding.backButtonView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Values are restored from the view model before the watchers are attached, so they are
        // not echoed back into setCurrentPassword or setNewPassword.
        binding.currentPasswordInputView.setText(viewModel.currentPassword)
        binding.currentPasswordInputView.afterTextChanged { viewModel.setCurrentPassword(it) }
        binding.newPasswordInputView.setText(viewModel.newPassword)
        binding.newPasswordInputView.afterTextChanged { viewModel.setNewPassword(it) }
        binding.resetPasswordButtonView.setOnClickListener { viewModel.changePassword() }

        // Update password transformation methods
        binding.currentPasswordInputView.transformationMethod = PasswordTransformationMethod()
        // Set on both fields; setting it after setText still masks the restored text.
        binding.newPasswordInputView.transformationMethod = PasswordTransformationMethod()

        // Handle errors
        with(viewModel) {
            // Only a non-null value toasts; a value still held by the view model toasts again when
            // the view is recreated, because observe delivers the current value.
            passwordError.observe(viewLifecycleOwner) { error -> error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() } }
            // A null id clears the inline error; a non-null id is resolved with getString.
            loginError.observe(viewLifecycleOwner) { error -> binding.currentPasswordInputView.error = error?.let(::getString) }
            registrationError.observe(viewLifecycleOwner) { error -> binding.newPasswordInputView.error = error?.let(::getString) }
        }
    }

}
