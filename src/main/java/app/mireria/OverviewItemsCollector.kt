/*
 * Strategy 0 casts each value to a list of list items, flattens it into one list of header values
 * and sections, and submits that list to the fragment's header adapter. Any other strategy reads
 * the value as a Boolean and sets the refresh indicator from it. Each overview item adds its
 * sports, today, upcoming and finished sections in that order, each behind its header, and then a
 * countries block with no header.
 */
package app.mireria

import app.list.model.MireRiaItem
import app.list.model.ListItem
import app.list.model.NewsletterItem as MarkerItem
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment
import nu.veldezo.event_core.feature.events_overview.model.MireRiaHeaderType

/**
 * Either turns overview items into the rows of the fragment's adapter, or shows and hides the loading dialog.
 */
internal class OverviewItemsCollector(
    private val fragment: MireRiaFragment,
    private val strategy: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (strategy) {

            0 -> {

                val items = value as List<ListItem>
                val headerAdapter = fragment.headerAdapter.value

                // One mutable list is threaded through all items, so a marker item is placed
                // relative to the rows added by the items before it.
                val rows = items
                    .fold(mutableListOf<Any>()) { acc, item ->

                        when (item) {
                            is MireRiaItem -> {

                                val overview = item.overview
                                val events = overview.sports
                                val started = overview.countries
                                val finished = overview.finished
                                val upcoming = overview.upcoming
                                val today = overview.today

                                // Only sports entries whose key the adapter supports are kept; if
                                // none remain, the SPORTS header is skipped too.
                                val sports = events.filter { headerAdapter.supportSports.contains(it.key) }
                                if (sports.isNotEmpty()) {
                                    acc.add(MireRiaHeaderType.SPORTS)
                                    acc.add(sports)
                                }

                                // An empty section is dropped along with its header, so an
                                // overview with only finished items and no countries yields just
                                // FINISHED followed by the finished section.
                                if (today.items.isNotEmpty()) {
                                    acc.add(MireRiaHeaderType.TODAY)
                                    acc.add(today)
                                }

                                if (upcoming.items.isNotEmpty()) {
                                    acc.add(MireRiaHeaderType.UPCOMING)
                                    acc.add(upcoming)
                                }

                                if (finished.items.isNotEmpty()) {
                                    acc.add(MireRiaHeaderType.FINISHED)
                                    acc.add(finished)
                                }

                                // The countries block gets no header and is added only when it is
                                // non-empty and the adapter uses spacing.
                                if (started.isNotEmpty() && headerAdapter.useSpacing) acc.add(started)

                            }

                            // Placed in front of the last row, or first when there are no rows yet
                            MarkerItem -> acc.add(acc.lastIndex.takeUnless { it == -1 } ?: 0, item)
                            else -> throw NoWhenBranchMatchedException()
                        }

                        acc

                    }

                headerAdapter.submitList(rows)

            }

            else -> {

                val show = value as Boolean

                // The list's own refresh indicator shows the loading.
                fragment.binding.refresh2.isRefreshing = show

            }

        }
    }
}
