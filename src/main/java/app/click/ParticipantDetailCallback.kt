/*
 * Reacts to values the participant detail bottom sheet delivers, with one branch per fixed kind.
 * Each branch casts the incoming value to the type its kind expects. It then updates the
 * fragment's bound views, sets Compose content, logs and navigates, or shows a message dialog. A
 * value of the wrong type for the kind makes the cast throw. The branches read the fragment's view
 * model, binding, nav controller and context, so invoke must run while the fragment is attached
 * and has its view.
 */
package app.click

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import client.plugin.AnalyticsEvent
import app.config.EventConfig
import app.content.AnalyticsParams
import app.directions.TrackingNavigation
import navigation.NavigationUtils
import app.tracking.map.ParticipantPassingInfo
import app.ui.compose.MessageDialog
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.components.FilledToggle
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.global.Feature

/**
 * The kind is set once per instance and picks the branch of invoke. Any kind other than 0 to 7,
 * negative ones included, falls to the final dialog.
 */
class ParticipantDetailCallback(
    val fragment: ParticipantDetailBottomSheetFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // The cast needs a non-null Participant, so null throws here.
                val participant = obj as Participant
                val viewModel = fragment.viewModel
                val id = participant.id
                viewModel.analytics.logger.log(AnalyticsEvent("participant_detail_click_show_on_map", AnalyticsParams(id)))
                // The click is logged before navigating, and the map destination gets both the
                // participant id and its race id.
                NavigationUtils.navigateSafe(fragment.navController, TrackingNavigation.showOnMap(4, id, participant.raceId))
            }

            1 -> {
                val isVisible = obj as Boolean
                // Content is set only on true; false leaves the view as it was.
                if (isVisible) {
                    val composeView: ComposeView = fragment.binding.trackingComposeView
                    // Disposing with the view tree's lifecycle ties the composition to the
                    // fragment's view lifecycle, so it is released when that view is destroyed.
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    composeView.setContent { LiveTrackingContent(fragment) }
                }
            }

            2 -> {
                val profile = obj as Profile?
                val thisIsMeButton: View = fragment.binding.thisIsMeButton
                // The button shows only for a profile that has no participant yet while the
                // profile feature is on; a null profile hides it.
                thisIsMeButton.visibility =
                    if (profile != null && !profile.hasParticipant() && Feature.PROFILE.isEnabled()) View.VISIBLE else View.GONE
            }

            3 -> {
                val info = obj as ParticipantPassingInfo?
                val composeView: ComposeView = fragment.binding.passingComposeView
                // A null info, or one without a passing, leaves earlier content in place.
                if (info?.passing != null) {
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    composeView.setContent { PassingInfoContent(info) }
                }
            }

            4 -> {
                val loading = obj as Boolean
                val followButton: EventProfileStateButton = fragment.binding.followButton
                followButton.setLoading(loading)
            }

            5 -> {
                val pair = obj as Pair<*, *>
                // Both halves of the pair may be null, and the branch does nothing until both are
                // present.
                val participant = pair.first as Participant?
                val isAbleToLog = pair.second as Boolean?
                if (participant != null && isAbleToLog != null) {
                    val followButton: View = fragment.binding.followButton
                    followButton.isEnabled = isAbleToLog
                    val feature = Feature.LIVE_TRACKING
                    // The button and the toggle are both shown or hidden by the live tracking
                    // feature alone; isAbleToLog only enables them.
                    followButton.visibility = if (feature.isEnabled()) View.VISIBLE else View.GONE
                    val toggle: FilledToggle = fragment.binding.liveTrackingToggle
                    toggle.setDisabledClickable(isAbleToLog)
                    toggle.visibility = if (feature.isEnabled()) View.VISIBLE else View.GONE
                    val isLiveSharingEnabled = participant.isLiveSharingEnabled
                    toggle.setText(fragment.getString(if (isLiveSharingEnabled) 2132017632 else 2132017579))
                    // The checked state is the inverse of live sharing, so sharing on gives an
                    // unchecked toggle.
                    toggle.setChecked(!isLiveSharingEnabled)
                    // The listener captures this participant and flag, and a later pair installs a
                    // fresh one.
                    toggle.setOnClickListener(LiveTrackingClickListener(0, fragment, participant, isAbleToLog))
                }
            }

            6 -> {
                val context = fragment.requireContext()
                val messageDialog = MessageDialog(context, 0)
                messageDialog.setIcon(2131231594, EventConfig.primaryColor())
                messageDialog.setHeader(2132017285)
                messageDialog.setMessage(2132017284)
                // Only the positive button gets a listener here; kind 0 marks this dialog's
                // action.
                val listener = DialogButtonListener(fragment, 0)
                messageDialog.setPositiveButton(context.getString(2132017574), listener)
                messageDialog.setNegativeButton(2132017571)
                messageDialog.show()
            }

            7 -> {
                val navController = fragment.navController
                val participant = fragment.viewModel.participant.value
                var email: String? = null
                if (participant != null) {
                    email = participant.email
                }
                // Without a loaded participant, navigation still happens with a null email.
                NavigationUtils.navigateSafe(navController, ParticipantDetailDirections(email))
            }

            else -> {
                // The positive label joins two strings with a slash, as in "A/B".
                val buttonText = fragment.getString(2132017766) + "/" + fragment.getString(2132018309)
                val context = fragment.requireContext()
                val messageDialog = MessageDialog(context, 0)
                messageDialog.setIcon(2131231594, EventConfig.primaryColor())
                messageDialog.setHeader(2132017767)
                messageDialog.setMessage(2132018535)
                // Kind 1 keeps this confirm action apart from the kind-0 dialog's.
                messageDialog.setPositiveButton(buttonText, DialogButtonListener(fragment, 1))
                messageDialog.setNegativeButton(2132017571)
                messageDialog.show()
            }
        }
    }
}
