/*
 * Binds one participant into a race list row: name, time label, progress and status. ProgressPacer
 * derives the label and progress from the participant and a reference time. A tap hands the last
 * bound participant to actionHandler, and dismiss releases the row's image.
 */
package app.race

import androidx.fragment.app.Fragment as H_2
import androidx.lifecycle.LifecycleOwner as B_2
import app.event.binding.ParticipantItemBinding
import coil.dispose
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature
import event.state.EventState
import recycler.BaseViewHolder

class ParticipantViewHolder(
    val binding: ParticipantItemBinding,
    lifecycleOwner: H_2,
    actionHandler: (Participant) -> Unit,
) : BaseViewHolder(binding.root) {
    /** The participant bound last; a tap opens it. */
    var item: Participant? = null
    val lifecycle: B_2 = lifecycleOwner
    val lifecycleOwner: B_2
        get() = lifecycle

    /** Keeps a row of a running race up to date while it is shown. */
    var activeJob: Job? = null

    init {
        // Rows are clickable unless the route feature is on while live tracking is off; for
        // example, ROUTE on with LIVE_TRACKING off gives no click listener.
        if (!Feature.ROUTE.isEnabled || Feature.LIVE_TRACKING.isEnabled) {
            // The listener reads item at tap time, so it uses whichever participant was bound
            // last.
            binding.root.setOnClickListener { item?.let(actionHandler) }
        }

        binding.progressView.finishedStrokeColor = EventState.eventSecondaryColor
    }

    fun bind(
        participant: Participant,
        type: RaceState?,
    ) {
        item = participant
        // When primaryTime is null, fallbackTime is used.
        val referenceTime = participant.primaryTime ?: participant.fallbackTime
        val groupReference = ProgressPacer(participant, referenceTime)
        val participantState = participant.state

        // The name depends on the passed race state, while the status below uses the participant's
        // own raceState.
        binding.nameView.text = if (type == RaceState.BEFORE) participant.startText ?: "" else participant.nameText()
        binding.valueView.text = groupReference.formatLabel(binding.root.context, null)
        binding.progressView.progress = groupReference.progress()

        binding.statusView.text =
            when (participantState.raceState) {
                RaceState.BEFORE -> ""
                RaceState.DURING -> participant.statusText()
                RaceState.AFTER ->
                    when (participantState) {
                        // A participant who did not finish or was disqualified shows a blank
                        // status after the race.
                        ParticipantState.DID_NOT_FINISH, ParticipantState.DISQUALIFIED -> ""
                        else -> participant.statusText()
                    }
            }
    }

    fun dismiss() {
        // Make sure we no longer listen to the image
        binding.image.dispose()
        // The drawable is cleared so that a reused row does not briefly show the previous
        // participant's image.
        binding.image.setImageDrawable(null)
    }
}
