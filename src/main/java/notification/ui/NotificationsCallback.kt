/*
 * Handles three kinds of notifications-screen events, chosen by kind: 0 routes a tapped
 * notification to a destination, 1 mirrors a loading flag onto the swipe-refresh spinner, and any
 * other value rebuilds the adapter's row list. All branches read state from the given fragment
 * (its dependency for navigation, its binding, adapter and view model), so the fragment's view
 * must exist when this is invoked. Every branch returns Unit.
 */
package notification.ui

import callback.Callback
import app.dependency.NavigateToArticle
import app.dependency.NavigateToTimeline
import app.list.model.ArticleTarget
import app.list.model.ExploreTarget
import app.list.model.TimelineTarget
import navigation.NavigationUtils
import app.veldezo.util.UiHelpers
import com.google.android.gms.internal.measurement.N1
import graph.MainNavGraphDirections
import timeline.navAction
import java.time.ZonedDateTime
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.notifications.NotificationHeader
import nu.veldezo.event_core.feature.notifications.NotificationsFragment

class NotificationsCallback(private val fragment: NotificationsFragment, private val kind: Int) : Callback {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0 the value must be a Notification.
                val notification = value as Notification
                // The typed notification subclasses are checked first; only a notification of none
                // of these five types falls through to its generic click target.
                if (notification is Notification.Article) {
                    val dependency = fragment.dependency
                    val articleId = notification.articleId
                    NavigationUtils.navigateSafe(dependency, NavigateToArticle(articleId))
                } else if (notification is Notification.OfficialResults) {
                    NavigationUtils.navigateSafe(fragment.dependency, MainNavGraphDirections.openRanking())
                } else if (notification is Notification.ParticipantFinished) {
                    val dependency = fragment.dependency
                    val participant = notification.participant.navAction()
                    NavigationUtils.navigateSafe(dependency, participant)
                } else if (notification is Notification.ParticipantPassed) {
                    // Passed and started participants lead to the same destination, built from the
                    // participant's id and race id.
                    NavigationUtils.navigateSafe(
                        fragment.dependency,
                        UiHelpers.createRange(
                            4,
                            notification.participant.id,
                            notification.participant.raceId
                        )
                    )
                } else if (notification is Notification.ParticipantStarted) {
                    NavigationUtils.navigateSafe(
                        fragment.dependency,
                        UiHelpers.createRange(
                            4,
                            notification.participant.id,
                            notification.participant.raceId
                        )
                    )
                } else {
                    // A null click target, an unknown type string, or an article target without an
                    // id leaves target null, so nothing is navigated.
                    val data = notification.clickTargetData
                    if (data != null) {
                        var target: Any? = null
                        when (data.type) {
                            "article" -> {
                                val id = data.id
                                if (id != null) {
                                    target = ArticleTarget(id.toLong())
                                }
                            }

                            "explore" -> {
                                target = ExploreTarget
                            }

                            "timeline" -> {
                                target = TimelineTarget
                            }
                        }
                        if (target is ArticleTarget) {
                            NavigationUtils.navigateSafe(fragment.dependency, NavigateToArticle(target.articleId))
                        } else if (target is ExploreTarget) {
                            N1.r(R.id.explore, fragment.dependency)
                        } else if (target is TimelineTarget) {
                            NavigationUtils.navigateSafe(fragment.dependency, NavigateToTimeline())
                        }
                    }
                }
                return Unit
            }

            1 -> {
                // The value must be a Boolean here; true shows the spinner and false hides it.
                val refreshing = value as Boolean
                fragment.binding.swipeRefreshLayout.setRefreshing(refreshing)
                return Unit
            }

            else -> {
                val notifications = value as List<Notification>
                val adapter = fragment.adapter
                val pagination = fragment.viewModel.pagination
                // No pagination, or pagination without a next link, means there is no further
                // page.
                val hasNextPage = (if (pagination != null) pagination.links.next else null) != null
                val items = buildList<Any> {
                    // An empty list becomes a single "empty" marker row, with no headers and no
                    // load-more row.
                    if (notifications.isEmpty()) {
                        add("empty")
                    } else {
                        // Notifications created within the last hour are listed as recent
                        val recent = ArrayList<Any>()
                        // Example: with now at 12:00, a notification created at 11:30 is recent
                        // and one from 10:45 goes to earlier; each section keeps the input order.
                        for (next in notifications) {
                            if (next.createdAt.isAfter(
                                    ZonedDateTime.now().minusHours(1)
                                )
                            ) {
                                recent.add(next)
                            }
                        }
                        val earlier = ArrayList<Any>()
                        for (next2 in notifications) {
                            if (!next2.createdAt.isAfter(
                                    ZonedDateTime.now().minusHours(1)
                                )
                            ) {
                                earlier.add(next2)
                            }
                        }
                        // A header is added only for a section that has rows, so the list can
                        // start with EARLIER when nothing is recent.
                        if (!recent.isEmpty()) {
                            add(NotificationHeader.RECENT)
                            addAll(recent)
                        }
                        if (!earlier.isEmpty()) {
                            add(NotificationHeader.EARLIER)
                            addAll(earlier)
                        }
                        // The "load_next" row goes last, after both sections, and only when the
                        // view model's pagination still has a next link.
                        if (hasNextPage) {
                            add("load_next")
                        }
                    }
                }
                // The mixed list holds headers, Notification items and string markers, so the
                // adapter must handle each of these types.
                adapter.submitList(items)
                return Unit
            }
        }
    }
}
