package app.tuples

import app.callbacks.TimingsData
import app.list.model.AutoRefreshController
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sponsor

/**
 * What the share-result screen state is built from: the participant's race, the split rows, the
 * sponsor lists of the event's timeline and the participant (the flows' latest values).
 */
class ShareInputs(race: Any?, timings: Any?, sponsors: Any?, participant: Any?) {
    /** One list of sponsors (the timeline's sponsors or partners). */
    class SponsorList(val sponsors: List<Sponsor>)

    val race: Race? = race as Race?
    val timings: List<TimingsData> = (timings as List<*>?).orEmpty().filterIsInstance<TimingsData>()
    val sponsors: List<SponsorList> =
        (sponsors as List<*>?).orEmpty().filterIsInstance<AutoRefreshController>().map { SponsorList(it.getSponsors()) }
    val participant: Participant? = participant as Participant?
}
