package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels

import settings.AppearanceClickListener
import settings.AppearanceMenuItemListener
import settings.AppearanceViewModel

import dagger.hilt.android.AndroidEntryPoint

import event.state.EventState

import app.util5.viewBinding

import navigation.lazyNavController as navController

import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding

@AndroidEntryPoint
class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment() {

    internal val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)
    internal val viewModel by viewModels<AppearanceViewModel>()
    internal val navController by navController()
    /**
     * Fetched once, so a menu item's id always maps to the same position in this array.
     */
    internal val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener sits on the footer and sets its margins from the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footer, AppearanceMenuItemListener(this))

        binding.actionButton.setOnClickListener(AppearanceClickListener(this, 0))

        binding.input.setIconTint(EventState.getEventColor())
        binding.input.setOnClickListener(AppearanceClickListener(this, 1))

        // The field shows the title of the current appearance and refreshes after each selection.
        viewModel.appearance.observe(viewLifecycleOwner) {
            binding.input.setText(it.nameRes)
        }
    }
}
