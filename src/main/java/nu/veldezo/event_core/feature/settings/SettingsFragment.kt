package nu.veldezo.event_core.feature.settings

import client.plugin.AnalyticsEvent

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import chat.ChatMessageService

import dagger.hilt.android.AndroidEntryPoint

import event.state.EventState

import app.util5.viewBinding

import javax.inject.Inject

import app.dependency.EmailValidationArgs
import app.main.MainViewModel

import navigation.lazyNavController as navController

import nu.veldezo.event_core.databinding.FragmentSettingsBinding

import app.settings.sync.ProfileSettingsViewModel
import app.settings.sync.SettingsAdapter
import app.settings.sync.SettingsEventHandler
import app.event.lambdas.DispatchLambda

import storage.SharedPreferencesWrapper

import theme.ThemeManager

import analytics.AnalyticsParams

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    /**
     * The binding cleanup callback detaches the adapter from the recycler.
     */
    internal val binding by viewBinding(FragmentSettingsBinding::bind) { binding ->
        binding.recyclerView.adapter = null
    }

    internal val viewModel by viewModels<ProfileSettingsViewModel>()

    /** The screen's analytics, as the switch hub tracks the newsletter switch with. */
    internal val analytics get() = viewModel.analytics
    internal val sharedViewModel by activityViewModels<MainViewModel>()

    /** The chat SDK's payment access, whose environment the feedback mail names; the Hilt base sets it. */
    internal lateinit var emailHelper: payment.PaymentApiHolder

    @Inject
    lateinit var preferences: SharedPreferencesWrapper

    @Inject
    lateinit var themeManager: ThemeManager
    internal val navController by navController()
    /**
     * Assigned in onViewCreated before the observers that call setItems are registered.
     */
    internal var adapter: SettingsAdapter? = null

    /**
     * Launchers must be registered as fields, before the fragment is started. RESULT_OK of the sign-up
     * opens the validation of the new account's email (reset without one); any other result, including a cancel, pops.
     */
    internal val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val email = result.data?.getStringExtra("extra_email")
        when {
            result.resultCode == Activity.RESULT_OK && email != null -> navController.navigate(EmailValidationArgs(email))
            result.resultCode == Activity.RESULT_OK -> sharedViewModel.reset()
            else -> sharedViewModel.pop()
        }
    }

    /**
     * The sign-in's result: RESULT_OK loads the signed-in user's profile and resets; any other result pops.
     */
    internal val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when {
            result.resultCode == Activity.RESULT_OK -> sharedViewModel.refreshData().also { sharedViewModel.reset() }
            else -> sharedViewModel.pop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.tracker.track(AnalyticsEvent("settings_view", AnalyticsParams()))
        // Top padding follows the system bar inset. The insets are returned unchanged, so the
        // recycler's listener still receives them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }

        // Bottom padding tracks the keyboard height, which is zero when it is hidden, so the last
        // rows stay reachable above it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }

        binding.button.setOnClickListener {
            navController.navigateUp()
        }

        binding.progressBar.indeterminateTintList = EventState.getEventColorStateList()

        // A tapped row's action goes to the screen's event handler, a switched row to the switch hub
        adapter = SettingsAdapter(SettingsEventHandler(this, 4), DispatchLambda(22, this))
        binding.recyclerView.adapter = adapter

        // Routes are observed only when an event is set.
        if (EventState.hasEvent()) {
            sharedViewModel.observeRoutes(ChatMessageService(requireContext()))
        }

        // A successful reset pops this screen. A failed one calls deactivate on the content view
        // instead.
        viewModel.resetSuccess.observe(viewLifecycleOwner) { success ->
            when {
                success -> sharedViewModel.pop()
                else -> binding.contentView.deactivate()
            }
        }

        // Each emission rebuilds the list from viewModel.options; the emitted value itself is
        // ignored.
        viewModel.resetCountdown.observe(viewLifecycleOwner) {
            adapter?.setItems(viewModel.options)
        }

        // Every fallback emission shows an error toast.
        viewModel.fallback.observe(viewLifecycleOwner) {
            viewModel.showErrorToast()
        }
    }
}
