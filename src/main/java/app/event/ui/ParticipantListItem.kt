/*
 * Composes one participant row. invoke gathers the participant's name, bib, city, picture and
 * time, the current progress state's value and labels, the expanded flag and the event colours,
 * and passes them all to ParticipantCard. The progress state is read through a Ref at each
 * composition, so the row shows whatever ProgressState the ref holds at that moment. The click
 * listener is remembered per view holder and participant, so it is rebuilt only when either of
 * them changes.
 */
package app.event.ui

import android.content.Context
import app.components.ParticipantCard
import event.state.EventState
import app.list.model.AccentIcon
import app.list.model.FinishingStatus
import app.list.model.status
import app.list.model.ProgressState
import app.list.model.TintedIcon
import app.ui.compose.ActionThunk
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState

class ParticipantListItem(val participant: Participant, private val progressRef: Ref.ObjectRef<ProgressState>, private val context: Context, val icon: TintedIcon, private val viewHolder: ComposeViewHolder, val displayMode: Long, val expandedState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        val bib = participant.bib()
        val status = participant.state
        val displayName = participant.displayName()
        // A participant without a profile has no picture, which is passed on as null.
        val displayImage = participant.profile?.image
        // Times are only shown during the race and for participants that finished it
        val time = when (status.getRaceState()) {
            RaceState.BEFORE -> ""
            RaceState.DURING -> participant.formattedTime()
            RaceState.AFTER -> when (status) {
                ParticipantState.DID_NOT_FINISH, ParticipantState.DISQUALIFIED -> ""
                else -> participant.formattedTime()
            }
        }
        // Reading the state's value during composition makes the row recompose when it is expanded
        // or collapsed.
        val expanded = expandedState.value
        val progress = progressRef.element.progress()
        val eventSecondaryColor = Color(EventState.listPrimaryColor())
        val statusLabel = participant.status()
        val progressLabel = progressRef.element.label(context, null)
        val formattedLabel = progressRef.element.description(context)
        val iconValue = icon.icon
        // Only the AccentIcon instance gives the time label the event colour; every other icon
        // uses the list primary colour.
        val timeLabelColor = if (icon == AccentIcon) Color(EventState.getEventColor()) else Color(EventState.listPrimaryColor())
        val raceState = status.getRaceState()
        // A participant without a city shows an empty city label rather than null.
        val cityLabel = participant.city ?: ""
        // True only when status() equals FinishingStatus.
        val isInFinishingTimeFrame = participant.status() == FinishingStatus
        val clickListener = remember(viewHolder, participant) {
            ActionThunk(5, viewHolder, participant)
        }

        ParticipantCard(
            clickListener,
            displayName,
            bib,
            cityLabel,
            displayImage,
            time,
            expanded,
            progress,
            eventSecondaryColor,
            statusLabel,
            progressLabel,
            formattedLabel,
            iconValue,
            timeLabelColor,
            displayMode,
            participant,
            raceState,
            isInFinishingTimeFrame
        )
    }
}
