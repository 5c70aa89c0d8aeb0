/*
 * Bundles several profile fragment callbacks into one class, and caseIndex picks which one runs.
 * The cases cover releasing a binding, clicks on activity updates, opening a participant, the
 * pull-to-refresh spinner, filling the activity and participant sections, and opening a
 * recommended action sheet. Each case casts p1 to the type it expects, so pairing an index with
 * the wrong argument throws ClassCastException. Every branch returns Unit.
 */
package di

import compose.CompositionStrategies
import databinding.FragmentEventProfileBinding
import client.plugin.AnalyticsEvent
import helpers.navigateSafe
import navigation.ProfileDirections
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import sheets.RecommendedActionSheet
import tracking.AnalyticsParams
import ui.showComposeSheet

class ProfileFragmentCallback(
    private val fragment: EventProfileFragment,
    private val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            // Case 0 works on the binding it is given rather than on fragment.binding.
            0 -> {
                val binding = p1 as FragmentEventProfileBinding
                binding.header.removeListener(fragment)
                binding.activityRecycler.adapter = null
                return Unit
            }
            1 -> {
                // The click is tracked for any argument. An update that is neither Started nor
                // Finished is tracked but navigates nowhere.
                fragment.viewModel.analytics.tracker.track(AnalyticsEvent("profile_click_activity", AnalyticsParams()))
                if (p1 is ListUpdate.ParticipantStarted) {
                    fragment.navController.navigateSafe(p1.participant.detailDirections())
                } else if (p1 is ListUpdate.ParticipantFinished) {
                    fragment.navController.navigateSafe(p1.participant.detailDirections())
                }
                return Unit
            }
            2 -> {
                val started = p1 as ListUpdate.ParticipantStarted
                val participant = started.participant
                // Unlike case 1, this case builds the directions itself from the participant's id
                // and avatar URL instead of using detailDirections().
                fragment.navController.navigateSafe(
                    ProfileDirections.participantDetail(4, participant.id, participant.avatarUrl)
                )
                return Unit
            }
            3 -> {
                val refreshing = p1 as Boolean
                fragment.binding.swipeRefreshLayout.setRefreshing(refreshing)
                return Unit
            }
            4 -> {
                // Every entry is submitted; for a list of three updates the adapter shows all
                // three. An empty list hides the section but leaves the adapter's
                // previous list in place.
                val list = p1 as List<ListUpdate>
                fragment.binding.activityHeader.visibility = if (!list.isEmpty()) 0 else 8
                fragment.binding.activityRecycler.visibility = if (list.isEmpty()) 8 else 0
                // lastOrNull only serves as the non-empty check; its value is not used.
                val last = list.lastOrNull()
                if (last != null) {
                    fragment.activityAdapter.submitList(list)
                }
                return Unit
            }
            5 -> {
                val list = p1 as List<*>
                // An empty list hides the header, but it leaves the compose view's visibility and
                // its last content as they were.
                fragment.binding.participantsHeader.visibility = if (list.isEmpty()) 8 else 0
                if (!list.isEmpty()) {
                    val composeView = fragment.binding.participantsCompose
                    // The strategy is set before setContent each time a non-empty list arrives. A
                    // new list replaces the cards with one built from it.
                    composeView.setViewCompositionStrategy(CompositionStrategies.disposeOnLifecycleDestroyed)
                    composeView.setContent {
                        ProfileParticipantCards(list, fragment)
                    }
                }
                return Unit
            }
            else -> {
                // Every caseIndex other than 0 to 5 lands here. The click is tracked before the
                // sheet is shown.
                val recommendedAction = p1 as RecommendedAction
                fragment.analytics.tracker.track(AnalyticsEvent("profile_click_linked_qr_code", AnalyticsParams()))
                showComposeSheet(fragment) {
                    RecommendedActionSheet(recommendedAction)
                }
                return Unit
            }
        }
    }
}
