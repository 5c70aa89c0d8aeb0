/*
 * Runs the role selection screen. It reports a view event, then treats three toggles as a
 * single-choice group whose pick is written into the graph-scoped EditProfileViewModel. The create
 * button and the save button call the view model, which answers through observers: it enables the
 * create button, swaps progress and toggles while the role loads, sends the screen to a code
 * screen through either of two navigation streams, and goes back on success.
 */
package nu.veldezo.event_core.feature.settings.editprofile.role

import analytics.AnalyticsParams
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import editprofile.EditProfileViewModel
import app.main.MainViewModel
import androidx.navigation.fragment.navArgs
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileRoleBinding
import event.state.EventState
import client.plugin.AnalyticsEvent
import app.util5.observeEvent
import app.util5.viewBinding

class SettingsEditProfileRoleFragment : Hilt_SettingsEditProfileRoleFragment() {

    private val binding by viewBinding(FragmentSettingsEditProfileRoleBinding::bind)
    private val viewModel: EditProfileViewModel by hiltNavGraphViewModels(R.id.settings_edit_profile_graph)
    private val sharedViewModel: MainViewModel by activityViewModels()
    private val args by navArgs<SettingsEditProfileRoleFragmentArgs>()
    /** Closes this screen once the change is saved (the profile observer hides it). */
    internal val navArgs by delegates.fragmentLazy(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The event is reported each time the view is created, so coming back to a recreated view
        // reports it again.
        viewModel.analytics.tracker.report(AnalyticsEvent("role_selection_view", AnalyticsParams()))

        // Pad the content for the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.layout.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
        // Only createButton has its enabled state driven by an observer here; button stays in
        // whatever state the layout gives it.
        binding.createButton.setOnClickListener { viewModel.createRole() }
        binding.button.setOnClickListener { viewModel.saveRole() }

        binding.progress.indeterminateTintList = EventState.eventColorStateList
        binding.status.toggle1.setOnClickListener {
            selectToggle(binding.status.toggle1)
        }
        binding.status.toggle2.setOnClickListener {
            selectToggle(binding.status.toggle2)
        }
        binding.status.toggle3.setOnClickListener {
            selectToggle(binding.status.toggle3)
        }

        viewModel.isActionButtonEnabled.observe(viewLifecycleOwner) {
            binding.createButton.isEnabled = it
        }

        // This uses the role-specific loading flag, not isLoading, so only role work hides the
        // toggles.
        viewModel.isRoleLoading.observe(viewLifecycleOwner) {
            binding.progress.isVisible = it
            binding.status.root.isVisible = !it
        }

        viewModel.requestOtp.observeEvent(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // A plain observe hands the value the stream already holds to each new view lifecycle that
        // starts observing.
        viewModel.requestUpdateRoleOtp.observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // A role the server saved closes this screen.
        viewModel.success.observeEvent(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    /**
     * The role is stored first. Then every RoleToggle among the container's direct children is
     * unchecked and the tapped one is checked, so exactly one stays checked; for example, tapping
     * toggle2 stores SUPPORTER and leaves only toggle2 checked.
     */
    private fun selectToggle(toggle: RoleToggle) {
        // A toggle that is not one of the three maps to null, which clears the stored role.
        viewModel.role.value = roleOf(toggle)
        with(binding.status) {
            container.forEach { child ->
                if (child is RoleToggle) {
                    child.setChecked(false)
                }
            }
        }
        toggle.setChecked(true)
    }


    /** The role a toggle stands for: participant, supporter, volunteer, in the order shown. */
    private fun roleOf(toggle: RoleToggle): ProfileRole? = when (toggle) {
        binding.status.toggle1 -> ProfileRole.PARTICIPANT
        binding.status.toggle2 -> ProfileRole.SUPPORTER
        binding.status.toggle3 -> ProfileRole.VOLUNTEER
        else -> null
    }
}
