/*
 * Handles Observer callbacks for the participant detail sheet: kind 0 takes participant updates
 * and any other kind takes sheet progress, and null values are ignored in both cases. When another
 * user's profile is private, a participant update only navigates. Otherwise it swaps the hosted
 * child page to match the race state, shows race status once the race is not upcoming, and fills
 * the name, initials, avatar and start number. All views are reached through the sheet's binding.
 */
package app.click

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import coil.load
import directions.DelayArgs
import navigation.navigateSafe
import app.list.model.Group2
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature
import ui.ParticipantAction

/**
 * Observes the participant and the sheet progress for [ParticipantDetailBottomSheetFragment].
 */
class ParticipantObserver(
    private val receiver: ParticipantDetailBottomSheetFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value != null) {
                val participant = value as Participant
                val profile = participant.profile
                // True only for someone other than the current user whose profile is present and
                // marked private; a null profile counts as not private.
                val endedWithoutVisuals = !participant.isMe && profile?.isPrivate == true
                val participantState = participant.state

                if (endedWithoutVisuals) {
                    // Private profile of another participant: no detail content is shown here
                    val hasFragment = receiver.binding.fragmentContainer.getFragment<Fragment?>() != null
                    // One the user doesn't follow yet asks for the pin code; one already followed
                    // (or a page already shown) closes the sheet.
                    if (hasFragment || participant.isFollowing == true) {
                        // A null isFollowing counts as not following, so with nothing hosted the
                        // participant id goes into DelayArgs below.
                        receiver.navController.navigateUp()
                    } else {
                        receiver.navController.navigateSafe(DelayArgs(participant.id))
                    }
                } else {
                    // Determine the correct fragment based on the race state
                    when (participantState.getRaceState()) {
                        // Every branch builds a new page whose participantId comes from the
                        // sheet's own args, not from the observed participant.
                        RaceState.BEFORE -> ParticipantDetailBeforeFragment().apply {
                            arguments = Bundle().apply {
                                putLong("participantId", receiver.args.participantId)
                            }
                        }
                        RaceState.DURING -> ParticipantDetailDuringFragment().apply {
                            arguments = Bundle().apply {
                                putLong("participantId", receiver.args.participantId)
                            }
                        }
                        RaceState.AFTER -> ParticipantDetailAfterFragment().apply {
                            arguments = Bundle().apply {
                                putLong("participantId", receiver.args.participantId)
                            }
                        }
                    }.also { newFragment ->
                        // Keep the current bottom-sheet route when the state hasn't changed.
                        val hostedFragment = receiver.binding.fragmentContainer.getFragment<Fragment?>() ?: Fragment()
                        // Classes are compared, not instances: a new page is built on every update
                        // but committed only when the race state maps to another page. For
                        // example, BEFORE to DURING replaces the page, while DURING to DURING
                        // keeps the hosted one and its state. With nothing hosted, the placeholder
                        // Fragment's class never matches, so the first update always commits.
                        if (newFragment::class.java != hostedFragment::class.java) {
                            receiver.childFragmentManager.commit {
                                // The four animations are, in setCustomAnimations order, enter,
                                // exit, pop enter and pop exit.
                                setCustomAnimations(
                                    2130837542,
                                    2130837543,
                                    2130837544,
                                    2130837545
                                )
                                replace(R.id.participant_detail_bottom_sheet_content, newFragment)
                            }
                        }
                    }

                    // Status content is only shown once the race is no longer upcoming
                    if (participantState.getRaceState() != RaceState.BEFORE) {
                        val raceState = participantState.getRaceState()
                        receiver.binding.raceStateView.apply {
                            // The composition is disposed when the view tree's lifecycle is
                            // destroyed, and setContent replaces the previous status on each
                            // update.
                            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                            setContent { ParticipantRaceStatus(receiver, raceState) }
                        }
                    }

                    // Initials are always set, so they serve as the fallback when no avatar URL is
                    // available.
                    receiver.binding.initials.text = participant.initials()
                    receiver.binding.name.text = participant.fullName()

                    // The avatar loads and the initials hide only when both the profile and its
                    // avatarUrl are non-null.
                    profile?.let {
                        it.avatarUrl?.let { url ->
                            receiver.binding.avatar.load(url)
                            receiver.binding.initials.visibility = View.GONE
                        }
                    }

                    // A ParticipantAction of kind 2 is built on every update and handed to
                    // Feature.LIVE_TRACKING.applyIfEnabled.
                    Feature.LIVE_TRACKING.applyIfEnabled(ParticipantAction(2, receiver, participant))

                    receiver.binding.startNumber.text = participant.startNumber
                }
            }

            else -> if (value != null) {
                // Any kind other than 0 expects a Group2, and the progress bar takes its
                // progress() value.
                val pair = value as Group2
                receiver.binding.progressIndicator.progress = pair.progress()
            }
        }
    }
}
