/*
 * Sample data and a preview card for the compare screen's Compose parts. The fixed participant is
 * built with the current time and mostly null fields. It feeds RankingContent, which Preview draws
 * inside an EventCard with corners rounded to 12 percent, on the theme background.
 */
package app.compare

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.EventCard
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.shared.data.model.Gender
import app.theme.ThemeColors

object ParticipantPreview {
    /**
     * ZonedDateTime.now() is read once, when the object is first accessed, so every preview shares
     * that time.
     */
    val participant = Participant(
        2250L,
        "Jane",
        "Sample",
        null,
        null,
        ZonedDateTime.now(),
        null,
        null,
        3053L,
        28.29,
        null,
        Gender.MALE,
        ParticipantState.PAUSED,
        Positions(null, null),
        30.31,
        false,
        false,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
    )

    // The modifier argument is not applied; the card always uses the plain Modifier.
    @Composable
    fun Preview(modifier: Modifier) {
        EventCard(
            Modifier,
            RoundedCornerShape(12),
            ThemeColors.background,
            content = RankingContent,
        )
    }
}
