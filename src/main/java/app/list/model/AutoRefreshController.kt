package app.list.model

import nu.veldezo.event_core.data.model.Sponsor

/**
 * A timeline update that shows a row of sponsors.
 */
interface AutoRefreshController {
    fun getSponsors(): List<Sponsor>
}
