/*
 * Runs the change-password form: fields mirror into the activity-scoped RegistrationViewModel, and
 * the button calls changePassword. passwordError, loginError and registrationError go to a toast,
 * the current-password field and the new-password field respectively. Tint and error background go
 * through VeldezoInput setters. Success is handled by ChangePasswordActivity.
 */
package nu.veldezo.sportid.password.change

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.session.c_2
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import android.widget.Toast
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import auth.assistedSavedState
import org.koin.core.Koin as DependencyContainer
import org.koin.core.component.KoinComponent as ViewBindingHost
import app.util5.afterTextChanged
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.R
import nu.veldezo.sportid.databinding.FragmentVeldezoChangePasswordBinding
import app.util5.viewBinding as createViewBinding

/**
 * Veldezo change-password screen. The fields are VeldezoInput components that wrap an
 * editText.
 */
class VeldezoChangePasswordFragment : Fragment(R.layout.fragment_veldezo_change_password), ViewBindingHost {

    private val binding by createViewBinding(FragmentVeldezoChangePasswordBinding::bind)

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
            // setIconTint takes the raw color int, one call per field.
            binding.currentPasswordInputView.setIconTint(color)
            binding.newPasswordInputView.setIconTint(color)

            // Buttons
            binding.resetPasswordButtonView.backgroundTintList = ColorStateList.valueOf(color)

            // Progress bar
            binding.progressBarView.indeterminateTintList = ColorStateList.valueOf(color)

            // Input elements
            binding.root.children.forEach { child ->
                (child as? VeldezoInput)?.setErrorBackgroundColor(color)
            }
        }

        // Click handlers
        binding.backButtonView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.currentPasswordInputView.setText(viewModel.currentPassword)
        // The watcher is on the wrapped editText, attached after setText, so the restored value is
        // not sent back to setCurrentPassword.
        binding.currentPasswordInputView.editText.afterTextChanged { viewModel.setCurrentPassword(it) }
        binding.newPasswordInputView.setText(viewModel.newPassword)
        binding.newPasswordInputView.editText.afterTextChanged { viewModel.setNewPassword(it) }
        // Only starts the change; finishing on success is left to ChangePasswordActivity's
        // pendingNavigation observer.
        binding.resetPasswordButtonView.setOnClickListener { viewModel.changePassword() }

        // Handle errors
        with(viewModel) {
            // A non-null value toasts; observe hands a new observer the current value, so a held
            // error toasts again after view recreation.
            passwordError.observe(viewLifecycleOwner) { error -> error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() } }
            // Nullable ids are handed to setError unresolved; unlike the Material form, this
            // fragment never calls getString on them.
            loginError.observe(viewLifecycleOwner) { error -> binding.currentPasswordInputView.setError(error) }
            registrationError.observe(viewLifecycleOwner) { error -> binding.newPasswordInputView.setError(error) }
        }
    }

}
