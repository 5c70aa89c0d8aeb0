/*
 * Runs the login form with VeldezoInput fields. Icon tints and error backgrounds go through the
 * component's own setters, and text watchers sit on its inner editText. Beyond field binding and
 * error display, it can close the flow itself. When its parent is a NavHostFragment, it observes
 * the view model's navigation events, refreshes MainViewModel and navigates up after a successful
 * login, and toasts when the reset link is sent.
 */
package nu.veldezo.sportid.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.session.c_2
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.main.MainViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import android.widget.Toast
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import auth.assistedSavedState
import colors.ColorAlphaUtils
import org.koin.core.Koin as DependencyContainer
import org.koin.core.component.KoinComponent as ViewBindingHost
import app.util5.afterTextChanged
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.R
import nu.veldezo.sportid.databinding.FragmentVeldezoLoginBinding
import app.util5.viewBinding as createViewBinding

/**
 * Veldezo login screen. Same flow as the Material variant, but the fields are VeldezoInput
 * components that wrap an editText.
 */
class VeldezoLoginFragment : Fragment(R.layout.fragment_veldezo_login), ViewBindingHost {

    private val binding by createViewBinding(FragmentVeldezoLoginBinding::bind)

    private val viewModel by activityViewModel<RegistrationViewModel>()

    private val brandColor by assistedSavedState<LoginCustomization>()

    /** The app's shared view model, when opened in the app's navigation. */
    private val mainViewModel by activityViewModels<MainViewModel>()

    override fun getKoin(): DependencyContainer = c_2.t()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply branding
        brandColor.themeColor?.let { color ->
            // Back button
            binding.backButtonView.imageTintList = ColorStateList.valueOf(color)

            // Title and password field
            binding.createAccountTitleView.setTextColor(color)
            // VeldezoInput takes the raw color int here rather than a ColorStateList.
            binding.passwordInputView.setIconTint(color)

            // Buttons
            binding.loginButtonView.backgroundTintList = ColorStateList.valueOf(color)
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

            // Input elements
            binding.root.children.forEach { child ->
                (child as? VeldezoInput)?.setErrorBackgroundColor(color)
            }
        }

        // Click handlers
        binding.backButtonView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.emailInputView.setText(viewModel.email)
        // The watcher goes on the wrapped editText, where typing happens, and only after setText,
        // so the restored value is not fed back to setEmail.
        binding.emailInputView.editText.afterTextChanged { viewModel.setEmail(it) }
        binding.passwordInputView.setText(viewModel.password)
        binding.passwordInputView.editText.afterTextChanged { viewModel.setPassword(it) }
        binding.loginButtonView.setOnClickListener { viewModel.login() }
        binding.resetPasswordButtonView.setOnClickListener { viewModel.resetPassword() }

        // Handle errors
        with(viewModel) {
            loginError.observe(viewLifecycleOwner) { error -> error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() } }
            // The nullable id is passed through unresolved; this fragment does not call getString
            // for it.
            emailError.observe(viewLifecycleOwner) { error -> binding.emailInputView.setError(error) }
            passwordError.observe(viewLifecycleOwner) { error -> binding.passwordInputView.setError(error) }
            // Opened in the app's navigation (LoginActivity answers these itself): signed in, the screen closes
            // and the profile is loaded for the user; a sent reset link is confirmed.
            if (parentFragment is NavHostFragment) {
                // Inside LoginActivity this fragment is added directly to the activity's fragment
                // manager, so its parent is null and this block is skipped, leaving these events
                // to the activity. Registering here as well would act on each event twice.
                navigationEvents.observe(viewLifecycleOwner) {
                    // Same gate as in LoginActivity: a success event is acted on only while
                    // loginError is null.
                    if (loginError.value == null) {
                        // Called before navigateUp, while this fragment is still the current
                        // destination.
                        mainViewModel.refreshData()
                        findNavController().navigateUp()
                    }
                }
                // Registered only in the navigation case, for the same reason as the success
                // observer above.
                pendingNavigation.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), R.string.login_reset_password_sent, Toast.LENGTH_LONG).show() }
            }
        }
    }

}
