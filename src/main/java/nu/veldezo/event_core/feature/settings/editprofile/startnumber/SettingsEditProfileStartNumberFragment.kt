/*
 * Runs the start number edit screen with a StartNumberViewModel owned by the parent fragment, so
 * the number outlives this view. Text typed into the input goes to startNumberValue, and the view
 * model's startNumber is written back into the same field. Saving calls editStartNumber. The
 * screen closes from the back button, from a dismiss event or once the shared profile state is
 * non-null, and an error shakes the input.
 */
package nu.veldezo.event_core.feature.settings.editprofile.startnumber

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util5.afterTextChanged
import app.main.MainViewModel
import androidx.navigation.fragment.navArgs
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileStartNumberBinding
import startnumber.StartNumberViewModel
import event.state.EventState
import app.util5.observeEvent
import app.util5.viewBinding

class SettingsEditProfileStartNumberFragment : Hilt_SettingsEditProfileStartNumberFragment() {

    val binding by viewBinding(FragmentSettingsEditProfileStartNumberBinding::bind)
    /**
     * Using the parent fragment as owner shares the instance with that parent;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    val viewModel: StartNumberViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val sharedViewModel: MainViewModel by activityViewModels()
    private val args by navArgs<SettingsEditProfileStartNumberFragmentArgs>()

    /**
     * The shake animation is assigned in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var animation: Animation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pad the content for the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.layout.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        // It is loaded before the error observer is registered, so that observer always finds it
        // set.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_shake_translate_x)
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.inputLayout.inputField.afterTextChanged { viewModel.startNumberValue.value = it }
        binding.clearButton.setOnClickListener {
            binding.inputLayout.inputField.setText("")
        }

        binding.saveButton.run {
            setTextColor(EventState.eventColor)
            setOnClickListener {
                viewModel.editStartNumber()
            }
        }

        binding.progress.indeterminateTintList = EventState.eventColorStateList

        // Any non-null profile state closes the screen, including one already held when
        // observation begins, since LiveData passes its current value to a new observer.
        sharedViewModel.profileState.observe(viewLifecycleOwner) { state ->
            if (state != null)
                findNavController().navigateUp()
        }

        viewModel.canActionButton.observe(viewLifecycleOwner) {
            binding.saveButton.isEnabled = it
        }

        viewModel.dismiss.observeEvent(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        viewModel.isClearVisible.observe(viewLifecycleOwner) {
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when it appears.
            binding.clearButton.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        viewModel.startNumber.observe(viewLifecycleOwner) { number ->
            binding.inputLayout.inputField.setText("$number")
        }

        viewModel.isEditPasswordError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Only a non-null error shakes the field, and each new non-null value plays the
                // shake again; the error text is not shown here.
                binding.inputLayout.root.startAnimation(animation)
            }
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progress.isVisible = it
            // While loading, the progress bar replaces the form, so the input cannot be edited.
            binding.listLayout.isVisible = !it
        }
    }

}
