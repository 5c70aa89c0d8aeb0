/*
 * Wires a participant's click action onto a view of the during-race detail fragment; the
 * constructor's argument order fixes which view type is expected and which listener mode is set.
 */
package participant.detail

import android.widget.RelativeLayout
import kotlin.Function1 as Callback
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class ParticipantButtonBinder private constructor(private val kind: Int, private val participant: Participant, private val fragment: ParticipantDetailDuringFragment) : Callback<Any?, Unit> {
    /**
     * Participant first gives kind 0, the button branch; fragment first gives kind 1, the layout
     * branch.
     */
    constructor(participant: Participant, fragment: ParticipantDetailDuringFragment) : this(0, participant, fragment)
    constructor(fragment: ParticipantDetailDuringFragment, participant: Participant) : this(1, participant, fragment)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as EventButton
                // Button taps are enabled only for trackable participants.
                p1.isEnabled = participant.isTrackable
                p1.setOnClickListener(ParticipantClickListener(fragment, participant, 1))
            }
            else -> {
                p1 as RelativeLayout
                p1.setOnClickListener(ParticipantClickListener(fragment, participant, 0))
            }
        }
    }
}
