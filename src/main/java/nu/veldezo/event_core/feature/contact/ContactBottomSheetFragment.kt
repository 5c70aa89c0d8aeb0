/*
 * Shows a draggable bottom sheet with contact details. onCreateDialog configures the sheet's
 * behavior before any view exists. onViewCreated then logs a view event, tints the icons, link
 * text and spinner with the event colors, and waits for the view model's contacts. The spinner
 * stays visible until contacts first delivers, then FragmentObserver fills the sheet's views with
 * the value.
 */
package nu.veldezo.event_core.feature.contact

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import client.plugin.AnalyticsEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.util5.viewBinding
import app.editprofile.ui.FragmentObserver
import nu.veldezo.event_core.databinding.FragmentContactBottomSheetBinding
import analytics.AnalyticsParams
import event.state.EventState

@AndroidEntryPoint
class ContactBottomSheetFragment : Hilt_ContactBottomSheetFragment() {
    val binding: FragmentContactBottomSheetBinding by viewBinding(FragmentContactBottomSheetBinding::bind)
    private val viewModel: ContactViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the superclass creating a BottomSheetDialog; any other dialog type
        // would throw ClassCastException here.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply { isDraggable = true }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Track page view
        viewModel.analytics.tracker.track(AnalyticsEvent("contact_view", AnalyticsParams()))

        // Don't animate the parent hierarchy on layout changes of the container
        binding.contactsContainer.layoutTransition.setAnimateParentHierarchy(false)

        // Set UI colors
        binding.apply {
            linkText.setLinkTextColor(EventState.eventSecondaryColor)
            phoneIcon.imageTintList = EventState.eventColorStateList
            emailIcon.imageTintList = EventState.eventColorStateList
            progress.indeterminateTintList = EventState.eventColorStateList
        }

        // Observe the contacts
        viewModel.contacts.observe(viewLifecycleOwner) {
            // Every emission hides the spinner, and nothing here shows it again, so a later reload
            // of contacts runs without a visible progress indicator.
            binding.progress.isVisible = false
            // The contact details fill the sheet's views.
            FragmentObserver(17, this).onChanged(it)
        }
    }
}
