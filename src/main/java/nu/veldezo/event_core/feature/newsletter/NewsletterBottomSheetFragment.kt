/*
 * Shows a newsletter sign-up prompt as a bottom sheet that opens fully expanded. As soon as its
 * view is created, it logs an analytics view and pushes the stored reminder time a day ahead. The
 * sign-up button hands off to NewsletterViewModel.signUp. After that, the sheet follows the view
 * model's LiveData: loading disables the sign-up button, a signed-up state hides the not-now
 * button, and a close event dismisses the sheet. The choice between the two titles comes from
 * navigation arguments read through infoViewModel.
 */
package nu.veldezo.event_core.feature.newsletter

import client.plugin.AnalyticsEvent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentNewsletterBottomSheetBinding
import datetime.toEpochMillis
import event.state.EventState as EventProperties
import app.util5.observeEvent
import app.util5.putPreference as put
import app.util5.viewBinding
import newsletter.NewsletterInfoViewModel
import newsletter.ui.NewsletterViewModel
import app.prefs.AppPreferences
import analytics.AnalyticsParams
import java.time.ZonedDateTime

@AndroidEntryPoint
class NewsletterBottomSheetFragment : Hilt_NewsletterBottomSheetFragment() {

    val binding: FragmentNewsletterBottomSheetBinding by viewBinding(FragmentNewsletterBottomSheetBinding::bind) {}

    val viewModel: NewsletterViewModel by viewModels()

    private val infoViewModel: NewsletterInfoViewModel by navArgs()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // With the collapsed state skipped, dragging the sheet down hides it rather than stopping
        // halfway, so the sheet is either fully expanded or gone.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    /** Closes the sheet, as the observer hub does on the close event. */
    internal fun i() = dismiss()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analytics.tracker.track(AnalyticsEvent("newsletter_popupview", AnalyticsParams()))

        // Postpone the next reminder by a day once the sheet has been shown
        val remindLaterTime = ZonedDateTime.now().plusHours(24L)
        // This runs on every view creation, including recreation after a configuration change, so
        // each run restarts the 24 hours. For example, a sheet shown at 10:00 stores the epoch
        // millis of 10:00 the following day.
        AppPreferences.defaultPreferences.edit {
            put("newsletter_remind_later_time" to remindLaterTime.toEpochMillis())
        }

        // Layout changes inside the content still animate, but the views that hold the content are
        // not animated along with them.
        binding.content.layoutTransition.setAnimateParentHierarchy(false)

        binding.title.text =
            if (infoViewModel.showAlternativeTitle) getString(2132017993) else getString(2132017994)

        binding.notNowButton.setOnClickListener {
            dismiss()
        }
        binding.signUpButton.apply {
            setTextColor(EventProperties.getEventColor())
            setOnClickListener {
                viewModel.signUp()
            }
        }

        // Taps on sign-up are ignored until loading ends, so one tap cannot be followed by a
        // second request while the first is running.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.signUpButton.isEnabled = !isLoading
        }

        viewModel.closeEvent.observeEvent(viewLifecycleOwner) {
            dismiss()
        }

        // The not-now button comes back if isSignedUp later turns false again.
        viewModel.isSignedUp.observe(viewLifecycleOwner) { isSignedUp ->
            binding.notNowButton.isVisible = !isSignedUp
        }
    }
}
