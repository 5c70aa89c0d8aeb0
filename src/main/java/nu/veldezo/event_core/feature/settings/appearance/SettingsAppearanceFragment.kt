package nu.veldezo.event_core.feature.settings.appearance

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels

import settings.AppearanceViewModel

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.hilt.android.AndroidEntryPoint

import event.state.EventState

import app.util5.viewBinding

import navigation.lazyNavController as navController

import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.databinding.FragmentSettingsAppearanceBinding

@AndroidEntryPoint
class SettingsAppearanceFragment : Hilt_SettingsAppearanceFragment() {

    private val binding by viewBinding(FragmentSettingsAppearanceBinding::bind)
    private val viewModel by viewModels<AppearanceViewModel>()
    private val navController by navController()
    /**
     * Fetched once, so a dialog index always maps to the same position in this array.
     */
    private val appearances = AppAppearance.values()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener sits on the layout but pads the scroll view, keeping its end above the
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layout) { _, insets ->
            binding.scrollView.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }

        binding.actionButton.setOnClickListener {
            navController.navigateUp()
        }

        binding.input.setIconTint(EventState.getEventColor())
        binding.input.setOnClickListener {
            // setOption receives the tapped index, so the dialog items must stay in
            // AppAppearance.values() order.
            MaterialAlertDialogBuilder(it.context)
                .setItems(appearances.map { appearance -> appearance.getTitle(it.context) }.toTypedArray()) { d, i ->
                    viewModel.setOption(i)
                    d.dismiss()
                }
                .setNeutralButton(android.R.string.cancel, null)
                .show()
        }

        // The field shows the title of the current appearance and refreshes after each selection.
        viewModel.appearance.observe(viewLifecycleOwner) {
            binding.input.text = it.getTitle(requireContext())
        }
    }
}
