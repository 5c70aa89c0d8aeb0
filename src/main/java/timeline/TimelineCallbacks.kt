/*
 * Dispatches the timeline screen's UI callbacks. Each instance wraps the fragment and a fixed
 * action number, and invoke routes its single argument to the branch for that number. Branches
 * cast the argument to the type they expect, then update views of the fragment's binding, submit
 * header items, write preferences, track analytics events or navigate through the fragment's
 * updateCoordinator. State is shared only through the fragment, its view model, its adapters and
 * the default preferences, so the fragment and its binding must exist when a callback fires. Every
 * branch returns Unit.
 */
package timeline

import analytics.AnalyticsParams
import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.N1
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import app.dependency.ImageOverlayArgs
import app.dependency.NavigateToArticle
import app.helpers.SharedHelpers
import kotlinx.coroutines.launch
import livetracking.LiveTrackingDirections
import navigation.NavigationUtils
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import nu.veldezo.event_core.global.Feature
import app.prefs.AppPreferences
import event.state.EventState
import client.plugin.AnalyticsEvent
import app.util5.AppUtils

/**
 * The action number chooses the branch in invoke: 0 to 12 have their own cases, and every other
 * value, negative ones included, runs the else branch.
 */
class TimelineCallbacks(
    val fragment: TimelineFragment,
    val action: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (action) {
            0 -> {
                // Casts with as, so an argument of another type, or null, throws here rather than
                // being ignored; the other casting branches behave the same.
                val refreshing = p1 as Boolean
                fragment.binding.swipeRefresh.isRefreshing = refreshing
            }
            1 -> {
                val followingState = p1 as FollowingState
                val layoutManager = fragment.binding.liveTrackingView.layoutManager
                // The scroll position is saved before the new list is submitted and restored
                // afterwards, so rebuilding the header items does not reset where the list was
                // scrolled.
                val recyclerViewState = layoutManager?.onSaveInstanceState()
                val adapter = fragment.headerAdapter
                val currentProfile = followingState.profile
                val list = followingState.following.toMutableList()
                // With no profile the match is null. Otherwise the followed entry with the same id
                // as the profile's participant is taken out of the list, so it appears once,
                // inside the profile.
                val profileParticipant = if (currentProfile != null) {
                    val participantId = currentProfile.participant?.id
                    followingState.following.find { it.id == participantId }
                } else {
                    null
                }
                if (profileParticipant != null) list.remove(profileParticipant)

                // The profile takes over the followed participant that belongs to it.
                val updateItem: Profile? = if (profileParticipant != null) {
                    currentProfile?.copy(participant = profileParticipant)
                } else {
                    currentProfile
                }

                // The profile is added only when the PROFILE feature is enabled, and filterNotNull
                // drops it when it is null. Example: following [A, B], profile linked to B,
                // feature on: the list becomes [A] and the result is [profile with B, A].
                val builder = kotlin.collections.buildList<Any?> {
                    Feature.PROFILE.applyIfEnabled { add(updateItem) }
                    addAll(list)
                }.filterNotNull()
                val finalList = kotlin.collections.buildList<Any> {
                    // A compact adapter gets a leading "no_profile" placeholder whenever no
                    // Profile ends up in the list, and "add" always comes last. Example: feature
                    // off, following [A] gives ["no_profile", A, "add"] when compact and [A,
                    // "add"] otherwise.
                    if (builder.isEmpty() || builder.none { it is Profile }) {
                        if (adapter.compact) {
                            add("no_profile")
                        }
                    }
                    addAll(builder)
                    add("add")
                }
                adapter.submitList(finalList)
                if (recyclerViewState != null) {
                    val layoutManager = fragment.binding.liveTrackingView.layoutManager
                    layoutManager?.onRestoreInstanceState(recyclerViewState)
                }
            }
            2 -> {
                val hasEvent = p1 as Boolean
                val eventHeader = fragment.binding.headerContainer
                // Only the event header's visibility follows the Boolean; no other view changes.
                eventHeader.isVisible = hasEvent
            }
            3 -> {
                // A Participant opens its own destination and a Profile opens its linked
                // participant. A Profile without one hands the capture-photo action id and the
                // coordinator to N1.r. Other argument types do nothing.
                if (p1 is Participant) {
                    NavigationUtils.navigateSafe(fragment.updateCoordinator, p1.navAction())
                } else if (p1 is Profile) {
                    val profileParticipant = p1.participant
                    if (profileParticipant != null) {
                        NavigationUtils.navigateSafe(fragment.updateCoordinator, profileParticipant.navAction())
                    } else {
                        N1.r(R.id.action_global_capturePhotoFragment, fragment.updateCoordinator)
                    }
                }
            }
            4 -> {
                // Only INFO and PARTNERS are tracked, but any header type navigates when it
                // carries directions.
                if (p1 is UpdateHeaderType) {
                    when (p1) {
                        UpdateHeaderType.INFO -> {
                            fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_shortcuts_see_all", AnalyticsParams()))
                        }
                        UpdateHeaderType.PARTNERS -> {
                            fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_partners_see_all", AnalyticsParams()))
                        }
                        else -> {}
                    }
                    p1.directions?.let { NavigationUtils.navigateSafe(fragment.updateCoordinator, it) }
                } else if (p1 is ListShortcut) {
                    val type = p1.type
                    // URL shortcuts pass their url to showMessage with no tracking. Every other
                    // type navigates only when createIcon returns directions. Among those, only
                    // custom, selfie, program and contact are tracked, and custom is tracked with
                    // its id and title.
                    if (type == "direct_url" || type == "personal_url") {
                        SharedHelpers.showMessage(fragment, p1.url)
                    } else {
                        val shortcutDirections = p1.createIcon()
                        if (shortcutDirections != null) {
                            when (type) {
                                "custom" -> {
                                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_shortcut_custom", AnalyticsParams("id" to p1.id, "title" to p1.title)))
                                }
                                "selfie" -> {
                                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_shortcut_selfie", AnalyticsParams()))
                                }
                                "program" -> {
                                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_shortcut_program", AnalyticsParams()))
                                }
                                "contact" -> {
                                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_shortcut_contact", AnalyticsParams()))
                                }
                            }
                            NavigationUtils.navigateSafe(fragment.updateCoordinator, shortcutDirections)
                        }
                    }
                } else if (p1 is ListUpdate.Featured) {
                    // Featured and general updates share the same tracking by title and id, and
                    // both open the article with that id.
                    fragment.timelineViewModel.trackTimelineClick(p1.title, p1.id)
                    NavigationUtils.navigateSafe(fragment.updateCoordinator, NavigateToArticle(p1.id))
                } else if (p1 is ListUpdate.General) {
                    fragment.timelineViewModel.trackTimelineClick(p1.title, p1.id)
                    NavigationUtils.navigateSafe(fragment.updateCoordinator, NavigateToArticle(p1.id))
                } else if (p1 is ListUpdate.ParticipantStarted) {
                    // Started and finished updates track the participant id and open the
                    // participant through its navAction.
                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_participant_update_started", AnalyticsParams("participant_id" to p1.participant.id)))
                    NavigationUtils.navigateSafe(fragment.updateCoordinator, p1.participant.navAction())
                } else if (p1 is ListUpdate.ParticipantFinished) {
                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_participant_update_finished", AnalyticsParams("participant_id" to p1.participant.id)))
                    NavigationUtils.navigateSafe(fragment.updateCoordinator, p1.participant.navAction())
                } else if (p1 is ListUpdate.Selfie) {
                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_selfie_update", AnalyticsParams("id" to p1.id)))
                    // The selfie bottom sheet receives the image url and the update id.
                    NavigationUtils.navigateSafe(fragment.updateCoordinator, ActionTimelineToSelfieActionBottomSheet(p1.imageUrl, p1.id))
                } else if (p1 is Sponsor) {
                    // Sponsors are tracked by name and category before their url is passed on.
                    // Arguments of any type not matched above are ignored.
                    fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_sponsor", AnalyticsParams("name" to p1.name, "category" to p1.category)))
                    SharedHelpers.showMessage(fragment, p1.url)
                }
            }
            5 -> {
                // Opens live tracking for the started participant with both its participant id and
                // its race id. Any argument other than ParticipantStarted throws on the cast.
                val started = p1 as ListUpdate.ParticipantStarted
                fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_live_tracking", AnalyticsParams()))
                val participant = started.participant
                NavigationUtils.navigateSafe(fragment.updateCoordinator, LiveTrackingDirections.actionLiveTracking(participant.id, participant.raceId))
            }
            6 -> {
                val enabled = p1 as Boolean
                val viewModel = fragment.timelineViewModel
                val editor = AppPreferences.defaultPreferences.edit()
                // The preference is written first, and apply commits it without waiting.
                // raceUpdatesPref is then set directly, so observers get the new value without
                // reading the preferences back.
                AppUtils.putPreference(editor, "event_race_updates" to enabled)
                editor.apply()
                viewModel.raceUpdatesPref.value = enabled
            }
            7 -> {
                val headerComponent = p1 as TimelineHeaderComponent
                // Header components other than Button are ignored.
                if (headerComponent is TimelineHeaderComponent.Button) {
                    val actionType = headerComponent.action
                    // Position of the button action in the analytics mapping, -1 without an action.
                    val mapping = if (actionType == null) {
                        -1
                    } else {
                        ButtonActionMappings.`$SwitchMap$nu$veldezo$event_core$data$model$ButtonAction`[actionType.ordinal]
                    }
                    // Only mapping values 1 to 4 are tracked. The value -1 and any other value
                    // skip tracking but still navigate or show the url below.
                    when (mapping) {
                        1 -> fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_selfie", AnalyticsParams()))
                        2 -> fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_live_tracking", AnalyticsParams()))
                        3 -> fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_rankings", AnalyticsParams()))
                        4 -> fragment.timelineViewModel.analytics.tracker.track(AnalyticsEvent("timeline_click_registration", AnalyticsParams()))
                    }
                    // The action's directions take precedence. A button with no action, or whose
                    // action has no directions, falls back to its url.
                    if (actionType?.directions != null) {
                        NavigationUtils.navigateSafe(fragment.updateCoordinator, actionType.directions)
                    } else {
                        SharedHelpers.showMessage(fragment, headerComponent.url)
                    }
                }
            }
            8 -> {
                val recyclerView = p1 as RecyclerView
                // Attaches the fragment's header adapter to the RecyclerView passed in.
                recyclerView.adapter = fragment.headerAdapter
            }
            9 -> {
                val binding = p1 as FragmentTimelineBinding
                // Detaches the offset listener, the refresh listener and the adapters of the three
                // lists, so the binding's views no longer refer to the fragment or its adapters.
                binding.appBar.removeOnOffsetChangedListener(fragment)
                binding.swipeRefresh.setOnRefreshListener(null)
                binding.liveTrackingView.adapter = null
                binding.timelineList.adapter = null
                binding.sectionList.adapter = null
            }
            10 -> {
                p1 as Participant
                val viewModel = fragment.timelineViewModel
                // The launched EventSyncLoop gets the view model, null and 1. It runs in
                // viewModelScope, so it is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(block = EventSyncLoop(viewModel, null, 1))
            }
            11 -> {
                val expanded = p1 as Boolean
                // Sets updatesExpanded only; unlike case 12, no refresh is requested.
                fragment.listAdapter.updatesExpanded.value = expanded
            }
            12 -> {
                val expanded = p1 as Boolean
                // Unlike case 11, storing headerExpanded is followed by a refresh of the list
                // adapter.
                fragment.listAdapter.headerExpanded.value = expanded
                fragment.listAdapter.refresh()
            }
            else -> {
                // Every action above 12 also lands here. With a deep link Uri in the activity
                // intent, the current event id is removed from the semicolon-joined welcome_shown
                // list; for example, stored [e1, e2] with event e2 is saved as "e1". Without a
                // deep link, the timeline image overlay opens instead.
                p1 as Boolean
                val args = fragment.activity?.intent?.getParcelableExtra<Uri>("extra_deep_link")
                if (args != null) {
                    fragment.timelineViewModel
                    val welcomePrefs = AppPreferences.getWelcomeShown().toMutableList()
                    welcomePrefs.remove(EventState.eventId)
                    val editor = AppPreferences.defaultPreferences.edit()
                    AppUtils.putPreference(editor, "welcome_shown" to welcomePrefs.joinToString(";"))
                    editor.apply()
                } else {
                    val args = ImageOverlayArgs(ImageOverlayType.TIMELINE)
                    NavigationUtils.navigateSafe(fragment.updateCoordinator, args)
                }
            }
        }
        return Unit
    }
}
