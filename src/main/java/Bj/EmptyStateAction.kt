package Bj

import timeline.TimelineAdapter2

/** The empty updates card's button (kind 24): opens the list of participants to follow. */
class EmptyStateAction(private val kind: Int, private val adapter: TimelineAdapter2) : () -> Any? {
    override fun invoke(): Any? = adapter.onSponsorClick()
}
