/*
 * Shows the user's QR code in a bottom sheet. onCreateDialog adjusts the material bottom sheet
 * dialog before it is used. onViewCreated logs an analytics event, tints the views and wires the
 * contact and PDF export buttons. Button and start-number visibility follow the activity-wide
 * profile state. A lock overlay follows the view model's events list, and its text depends on
 * whether the selected event has already ended.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import analytics.AnalyticsParams
import app.sheet.g
import app.sheet.J
import app.sheet.M
import app.util.time.isBeforeNow
import app.util5.gone
import app.util5.invisibleIf
import app.util5.viewBinding
import app.util5.visible
import app.main.MainViewModel
import app.navigation.lazyFragmentValue
import nu.veldezo.event_core.feature.profile.qr.ProfileQrViewModel
import app.sheet.BottomSheetController
import client.plugin.AnalyticsEvent
import event.state.EventState
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileQrBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as d_2
import x2.N_2

class ProfileQrBottomSheetFragment : Hilt_ProfileQrBottomSheetFragment() {

    val binding: FragmentProfileQrBottomSheetBinding by viewBinding(FragmentProfileQrBottomSheetBinding::bind)

    val viewModel: ProfileQrViewModel by viewModels()
    private val sharedViewModel: MainViewModel by activityViewModels()

    private val bsNavigator by lazyFragmentValue<BottomSheetController>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base dialog is cast to the bottom sheet dialog type imported as d_2. If the base
        // class returned any other dialog, the cast would throw ClassCastException.
        return (super.onCreateDialog(savedInstanceState) as d_2).apply {
            g().J = true
            g().M(3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged each time the view is created, so re-creating the view logs the event again.
        viewModel.analytics.tracker.track(AnalyticsEvent("show_qr_view", AnalyticsParams()))

        // Assumes the container's layout defines a LayoutTransition. Turning off parent-hierarchy
        // animation limits the transitions to this container.
        binding.layoutContentLockedContainer.layoutTransition.setAnimateParentHierarchy(false)

        N_2.m(binding.scrollViewContainer) { _, insets -> insets }
        N_2.m(binding.topBarContainer) { _, insets -> insets }

        // Tint views

        binding.iconProfileQrLocked.imageTintList = EventState.eventColorStateList
        binding.iconStartNumberLocked.imageTintList = EventState.eventColorStateList
        binding.imageProfileQr.imageTintList = EventState.eventColorStateList
        binding.layoutProfileQrCenter.imageTintList = EventState.eventColorStateList
        binding.buttonQrContacts.apply {
            iconTint = EventState.eventColorStateList
            setTextColor(EventState.eventColor)
            // The contact export and the PDF export below both receive the fragment's context, so
            // they must run while the fragment is attached.
            setOnClickListener { viewModel.exportQrContact(requireContext()) }
        }
        binding.buttonQrExport.setOnClickListener { viewModel.exportQrPdf(requireContext()) }
        binding.progressBar.indeterminateTintList = EventState.eventColorStateList

        // Observe data

        sharedViewModel.profileState.observe(
            viewLifecycleOwner,
            Observer { profileState ->
                binding.buttonQrExport.invisibleIf(profileState == null)

                // A null profile state counts as having no start number, which removes the
                // start-number block.
                if (profileState?.hasStartNumber == true) {
                    binding.layoutStartNumber.visible()
                } else {
                    binding.layoutStartNumber.gone()
                }

                // The contacts button shows for admins or when accreditation is enabled. A null
                // state hides it.
                if (profileState?.isAdmin == true || profileState?.isAccreditationEnabled == true) {
                    binding.buttonQrContacts.visible()
                } else {
                    binding.buttonQrContacts.gone()
                }
            }
        )

        viewModel.eventsLiveData.observe(
            viewLifecycleOwner,
            Observer { items ->
                binding.layoutContentLocked.invisibleIf(!items.isNullOrEmpty() || viewModel.isForcedTo)

                // Determine text for locked QR

                val eventEndDate = sharedViewModel.selectedEvent.endDate

                // The text is chosen on every emission, even while the overlay is hidden. An event
                // whose end date has passed gets the expired wording.
                if (eventEndDate.isBeforeNow) {
                    binding.textProfileQrLockedInfo.setText(R.string.action_qr_locked_expired_info)
                } else {
                    binding.textProfileQrLockedInfo.setText(R.string.action_qr_locked_info)
                }
            }
        )
    }
}
