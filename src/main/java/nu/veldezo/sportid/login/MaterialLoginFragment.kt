/*
 * Material login form that mirrors its email and password fields into the activity-scoped
 * RegistrationViewModel and sends the login and reset-password buttons to it. When
 * LoginCustomization carries a theme color, the branded views are tinted before any listener is
 * set. Results come back through LiveData: a general login error appears as a toast, and field
 * errors arrive as string resource ids shown inline. Closing the screen after success is left to
 * the host.
 */
package nu.veldezo.sportid.login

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
import colors.ColorAlphaUtils
import org.koin.core.Koin as DependencyContainer
import org.koin.core.component.KoinComponent as ViewBindingHost
import app.util5.afterTextChanged
import nu.veldezo.sportid.R
import nu.veldezo.sportid.databinding.FragmentMaterialLoginBinding
import app.util5.viewBinding as createViewBinding

class MaterialLoginFragment : Fragment(R.layout.fragment_material_login), ViewBindingHost {

    private val binding by createViewBinding(FragmentMaterialLoginBinding::bind)

    private val viewModel by activityViewModel<RegistrationViewModel>()

    private val brandColor by assistedSavedState<LoginCustomization>()

    override fun getKoin(): DependencyContainer = c_2.t()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply branding
        brandColor.themeColor?.let { color ->
            // Back button
            binding.backButtonView.imageTintList = ColorStateList.valueOf(color)

            // Title and password field
            binding.createAccountTitleView.setTextColor(color)
            binding.passwordInputView.compoundDrawableTintList = ColorStateList.valueOf(color)

            // Buttons
            binding.loginButtonView.backgroundTintList = ColorStateList.valueOf(color)
            // Two state sets: pressed draws ColorAlphaUtils.withAlpha(color, 130), and the negated
            // pressed attribute matches every other state, which gets the plain color.
            binding.resetPasswordButtonView.setTextColor(ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(-android.R.attr.state_pressed)
                ),
                intArrayOf(
                    ColorAlphaUtils.withAlpha(color, 130),
                    color
                )
            ))

            // Progress bar
            binding.progressBarView.indeterminateTintList = ColorStateList.valueOf(color)
        }

        // Click handlers
        binding.backButtonView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Each field is filled from the view model before its watcher is attached, so restoring
        // the text after recreation is not echoed back through setEmail or setPassword.
        binding.emailInputView.setText(viewModel.email)
        binding.emailInputView.afterTextChanged { viewModel.setEmail(it) }
        binding.passwordInputView.setText(viewModel.password)
        binding.passwordInputView.afterTextChanged { viewModel.setPassword(it) }
        binding.loginButtonView.setOnClickListener { viewModel.login() }
        binding.resetPasswordButtonView.setOnClickListener { viewModel.resetPassword() }

        // Update password transformation method
        binding.passwordInputView.transformationMethod = PasswordTransformationMethod()

        // Handle errors
        with(viewModel) {
            // Null is ignored; because a new observer receives the current value, a login error
            // still held by the view model toasts again whenever the view is recreated.
            loginError.observe(viewLifecycleOwner) { error -> error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() } }
            // A null id clears the inline error; a non-null one is resolved with getString.
            emailError.observe(viewLifecycleOwner) { error -> binding.emailInputView.error = error?.let(::getString) }
            passwordError.observe(viewLifecycleOwner) { error -> binding.passwordInputView.error = error?.let(::getString) }
        }
    }

}
