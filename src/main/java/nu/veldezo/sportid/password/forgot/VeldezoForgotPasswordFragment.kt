/*
 * Veldezo variant of the same form, following the Material fragment's flow but on a custom email
 * input view. The view model is shared with the activity, and the brand colour tints the views
 * when set. Edits go to setEmail, while loading and errors come back from the view model.
 */
package nu.veldezo.sportid.password.forgot

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.media.session.c_2
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.auth.LoginCustomization
import app.auth.RegistrationViewModel
import auth.assistedSavedState
import org.koin.core.Koin as DependencyContainer
import org.koin.core.component.KoinComponent as ViewBindingHost
import app.util5.afterTextChanged
import nu.veldezo.sportid.R
import nu.veldezo.sportid.databinding.FragmentVeldezoForgotPasswordBinding
import app.util5.viewBinding as createViewBinding

/** Veldezo forgot-password screen: the account's email address and a button that sends the reset link. */
class VeldezoForgotPasswordFragment : Fragment(R.layout.fragment_veldezo_forgot_password), ViewBindingHost {

    private val binding by createViewBinding(FragmentVeldezoForgotPasswordBinding::bind)

    private val viewModel by activityViewModel<RegistrationViewModel>()

    private val brandColor by assistedSavedState<LoginCustomization>()

    override fun getKoin(): DependencyContainer = c_2.t()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        brandColor.themeColor?.let { color ->
            binding.backButtonView.imageTintList = ColorStateList.valueOf(color)
            binding.titleView.setTextColor(color)
            // The custom input tints its own icon, so no ColorStateList is built here.
            binding.emailInputView.setIconTint(color)
            binding.resetPasswordButtonView.backgroundTintList = ColorStateList.valueOf(color)
            binding.progressBarView.indeterminateTintList = ColorStateList.valueOf(color)
        }

        binding.backButtonView.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Set before the listener is attached, so the prefill is not echoed back to setEmail.
        binding.emailInputView.setText(viewModel.email)
        // Edits are read from the input's inner editText.
        binding.emailInputView.editText.afterTextChanged { viewModel.setEmail(it) }
        binding.resetPasswordButtonView.setOnClickListener { viewModel.resetPassword() }

        // The spinner shows only while loading is true.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading -> binding.progressBarView.isVisible = loading }
        // The error value is passed as is; unlike the Material screen, it is not resolved with
        // getString here.
        viewModel.emailError.observe(viewLifecycleOwner) { error -> binding.emailInputView.setError(error) }
    }
}
