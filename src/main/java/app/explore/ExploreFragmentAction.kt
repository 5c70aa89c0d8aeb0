/*
 * Handles the explore fragment's callbacks. Each instance is fixed to one integer type, and invoke
 * casts its argument to whatever that branch expects. Branches 0 and 5 to 10 apply observed state
 * to the fragment's views and adapters. Branches 1 to 4 and the else branch respond to taps: they
 * track analytics events through viewModel.settingsStore.sender and navigate with NavigationUtils
 * on fragment.sessionUser. Branch 11 tears down a binding. All branches work on state owned by the
 * fragment: its binding, its adapters and its raceDecoration field.
 */
package app.explore

import analytics.AnalyticsParams
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.dependency.NavigateToArticle
import binding.ExploreBinding
import databinding.BottomBarBinding
import app.helpers.SharedHelpers
import navigation.NavigationUtils
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.ContactInfo
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.explore.ExploreFragment
import event.state.EventState
import client.plugin.AnalyticsEvent

/**
 * Implements the function type (Any?) -> Unit, so an instance can be passed wherever a
 * one-argument callback is expected. The branch is chosen once at construction, so negative types
 * and types above 11 all run the else branch.
 */
class ExploreFragmentAction(
    val fragment: ExploreFragment,
    val type: Int
) : (Any?) -> Unit {

    /** A tap on an explore header: the header action, the branch of every type past 11. */
    fun onHeaderImageClick(component: ExploreHeaderComponent) = invoke(component)

    /**
     * Only branch 10 accepts null. In every other branch, a null or mismatched argument throws at
     * the cast, before that branch has any side effect.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val hasUnread = value as Boolean
                // isInvisible hides the indicator but keeps its layout space, so toggling it does
                // not shift neighbouring views.
                fragment.binding.unreadIndicator.isInvisible = !hasUnread
            }

            1 -> {
                val race = value as Race
                // The timetable event carries the race's id and title, and is sent before
                // navigating to ImageService built from the same id.
                fragment.viewModel.settingsStore.sender.track(
                    AnalyticsEvent(
                        "explore_click_timetable",
                        AnalyticsParams(
                            raceId = race.id,
                            raceTitle = race.title
                        )
                    )
                )
                NavigationUtils.navigate(
                    fragment.sessionUser,
                    ImageService(race.id)
                )
            }

            2 -> {
                val shortcut = value as ListShortcut
                // direct_url shortcuts pass their url to SharedHelpers.showMessage and return
                // early, so they skip both createIcon and all tracking.
                if (shortcut.type == "direct_url") {
                    SharedHelpers.showMessage(
                        fragment,
                        shortcut.url
                    )
                    return
                }

                // A null route ends the branch silently, with no event and no navigation.
                val route = shortcut.createIcon()

                if (route != null) {
                    // Only these four shortcut types send an event, and only custom adds id and
                    // title. Any other type that has a route navigates untracked.
                    if (shortcut.type == "selfie") {
                        fragment.viewModel.settingsStore.sender.track(
                            AnalyticsEvent(
                                "explore_click_shortcut_selfie",
                                AnalyticsParams()
                            )
                        )
                    } else if (shortcut.type == "program") {
                        fragment.viewModel.settingsStore.sender.track(
                            AnalyticsEvent(
                                "explore_click_shortcut_program",
                                AnalyticsParams()
                            )
                        )
                    } else if (shortcut.type == "contact") {
                        fragment.viewModel.settingsStore.sender.track(
                            AnalyticsEvent(
                                "explore_click_shortcut_contact",
                                AnalyticsParams()
                            )
                        )
                    } else if (shortcut.type == "custom") {
                        fragment.viewModel.settingsStore.sender.track(
                            AnalyticsEvent(
                                "explore_click_shortcut_custom",
                                AnalyticsParams(
                                    shortcutId = shortcut.id,
                                    shortcutTitle = shortcut.title
                                )
                            )
                        )
                    }

                    NavigationUtils.navigate(fragment.sessionUser, route)
                }
            }

            3 -> {
                val featured = value as ListUpdate.Featured
                // Featured taps are tracked without parameters, then navigate to NavigateToArticle
                // using the featured item's id.
                fragment.viewModel.settingsStore.sender.track(
                    AnalyticsEvent(
                        "explore_click_featured",
                        AnalyticsParams()
                    )
                )
                NavigationUtils.navigate(fragment.sessionUser, NavigateToArticle(featured.id))
            }

            4 -> {
                val button = value as EventActionButton
                fragment.viewModel.settingsStore.sender.track(
                    AnalyticsEvent(
                        "explore_click_following",
                        AnalyticsParams()
                    )
                )
                // Tints the tapped button with the event colours and replaces its click listener
                // with an ExploreClickListener of type 1.
                button.setImageTintList(EventState.getEventColorStateList())
                button.setOnClickListener(
                    ExploreClickListener(
                        fragment,
                        1
                    )
                )
            }

            5 -> {
                val refreshing = value as Boolean
                fragment.binding.swipeRefresh.setRefreshing(refreshing)
            }

            6 -> {
                val component = value as ExploreHeaderComponent
                // The weather adapter always receives a one-item list, which replaces whatever it
                // showed before.
                fragment.weatherAdapter.submitList(listOf(component))
            }

            7 -> {
                val list = value as List<Any>
                fragment.eventsAdapter.submitList(list)
                // Header and card share one rule: an empty list hides both, and any item shows
                // both.
                fragment.binding.raceHeader.isVisible = list.isNotEmpty()
                fragment.binding.raceCard.isVisible = list.isNotEmpty()
            }

            8 -> {
                val list = value as List<Any>
                val size = list.size

                // Set row count
                fragment.raceDecoration?.let { fragment.binding.raceRecycler.removeItemDecoration(it) }
                // Switches between RecyclerView orientation 0 (horizontal) layouts by size. Three
                // or more shortcuts use a two-row grid with span 2, while two or fewer use a
                // single row; for example, 3 items give 2 rows and 2 items give 1.
                if (size > 2) {
                    // Requires the fragment to be attached
                    fragment.requireContext()
                    fragment.binding.raceRecycler.setLayoutManager(
                        GridLayoutManager(
                            fragment.requireContext(),
                            2,
                            0,
                            false
                        )
                    )
                    // Stored on the fragment so that the next call can remove exactly this
                    // instance. The grid gets argument 0 and the single row gets 1.
                    fragment.raceDecoration = ExploreSpacingDecoration(
                        fragment,
                        0
                    )
                }
                else {
                    // Requires the fragment to be attached
                    fragment.requireContext()
                    fragment.binding.raceRecycler.setLayoutManager(
                        LinearLayoutManager(
                            fragment.requireContext(),
                            0,
                            false
                        )
                    )
                    fragment.raceDecoration = ExploreSpacingDecoration(
                        fragment,
                        1
                    )
                }
                fragment.raceDecoration?.let { fragment.binding.raceRecycler.addItemDecoration(it) }
                @Suppress("UNCHECKED_CAST")
                fragment.liveAdapter.submitList(list as List<ListShortcut>)
                fragment.binding.raceRecycler.isVisible = list.isNotEmpty()
                fragment.binding.raceCardContainer.isVisible = list.isNotEmpty()
            }

            9 -> {
                val list = value as List<Any>
                @Suppress("UNCHECKED_CAST")
                fragment.sponsorAdapter.submitList(list as List<ListUpdate.Featured>)
                fragment.binding.featuredRecycler.isVisible = list.isNotEmpty()
                fragment.binding.featuredHeader.isVisible = list.isNotEmpty()
            }

            10 -> {
                val info = value as ContactInfo?
                // Cleanup social icons
                fragment.binding.socialContainer.removeAllViews()
                // A null info or null socialLinks adds no rows and leaves the container empty
                // after the cleanup above.
                val socialLinks = info?.socialLinks
                socialLinks?.forEachIndexed { index, link ->
                    val linkBinding =
                        BottomBarBinding.inflate(fragment.layoutInflater, fragment.binding.socialContainer)
                    // Links without an icon fall back to Icon.GENERAL_SOCIAL.
                    val icon = link.icon ?: Icon.GENERAL_SOCIAL
                    (linkBinding.icon as ImageView).apply {
                        setImageResource(icon.imageRes)
                        imageTintList = EventState.getEventColorStateList()
                    }
                    (linkBinding.label as TextView).text = link.name
                    // Every row except the last shows a divider; for example, three links show
                    // dividers under the first two.
                    linkBinding.divider.isVisible = index != socialLinks.lastIndex
                    with(linkBinding.linkContainer as RelativeLayout) {
                        setOnClickListener {
                            // Each row's listener captures its own link, so a tap passes that
                            // link's url to showMessage.
                            SharedHelpers.showMessage(fragment, link.url)
                        }
                    }
                }

                // Header and card show only when info is non-null and has at least one link. A
                // null info, a null list or an empty list hides both.
                fragment.binding.socialHeader.isVisible = info != null && info.socialLinks?.isNotEmpty() == true
                fragment.binding.socialCard.isVisible = info != null && info.socialLinks?.isNotEmpty() == true
            }

            11 -> {
                val binding = value as ExploreBinding
                // Works on the binding that was passed in, not necessarily fragment.binding. It
                // detaches the fragment from fragmentHelper, then nulls four recycler adapters and
                // the refresh listener so those views no longer reference them.
                binding.fragmentHelper.detach(fragment)
                binding.eventsRecycler.setAdapter(null)
                binding.featuredRecycler.setAdapter(null)
                binding.raceRecycler.setAdapter(null)
                binding.liveRecycler.setAdapter(null)
                binding.swipeRefresh.setOnRefreshListener(null)
            }

            else -> {
                // LIVE_TRACKING actions are tracked first. Then a non-null directions navigates,
                // and otherwise, whether the action is missing or has no directions, the
                // component's url goes to showMessage.
                val component = value as ExploreHeaderComponent
                val action = component.buttonAction
                if (action == ButtonAction.LIVE_TRACKING) {
                    fragment.viewModel.settingsStore.sender.track(
                        AnalyticsEvent(
                            "explore_click_live_tracking",
                            AnalyticsParams()
                        )
                    )
                }
                if (action?.directions != null) {
                    NavigationUtils.navigate(
                        fragment.sessionUser,
                        action.directions
                    )
                } else {
                    SharedHelpers.showMessage(fragment, component.url)
                }
            }
        }
    }
}
