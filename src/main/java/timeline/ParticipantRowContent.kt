/*
 * Renders one cell of a participant table in Compose, choosing its layout by kind and casting the
 * untyped value to match: kind 0 expects a no-argument click action, kind 1 a Participant and
 * every other kind a String. Content reads kind and value on each composition, so a value whose
 * type does not match its kind throws ClassCastException there. The secondary constructor always
 * pairs a String with kind 2, which lands in the String branch.
 */
package timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.UserAvatar
import format.ContentInfoFormat
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant

class ParticipantRowContent(
    private val position: Int,
    private val kind: Int,
    private val value: Any?
) {

    /**
     * Kind 2 is not matched by name; it falls to the else branch, like any kind other than 0 or 1.
     */
    constructor(position: Int, value: String) : this(position, 2, value)

    @Composable
    fun Content() = when (kind) {
        0 -> {
            val action = value as () -> Unit
            // Keying remember on action keeps one click lambda across recompositions and builds a
            // new one only when a different action is passed.
            IconButton(
                onClick = remember(action) {
                    { action() }
                }
            ) {
                Text(text = position.toString())
            }
        }

        1 -> {
            val participant = value as Participant
            // Width comes before padding, so 120dp is the outer size and the content gets 88dp
            // after 16dp on each side.
            val modifier = Modifier.width(120.dp).padding(16.dp)
            Column(
                modifier = modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // profile is nullable, so the avatar receives a null imageUrl when there is none,
                // while the initials are still passed.
                val profile = participant.profile
                val positions = participant.positions
                // Header: avatar and name
                Column(
                    modifier = Modifier.height(116.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    UserAvatar(
                        size = 32.dp,
                        text = participant.initials(),
                        imageUrl = profile?.avatarUrl,
                        color = Color(position)
                    )
                    // A Spacer sized only by 8dp padding takes 16dp on each axis, here a 16dp gap
                    // between avatar and name.
                    Spacer(Modifier.padding(8.dp))
                    Text(
                        text = participant.displayName(),
                        color = Color.LightGray,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2
                    )
                }
                // Below the 116dp header each cell is a fixed 56dp box, so inside the padding the
                // label starts at 116dp, primary at 172dp, secondary at 228dp, the next cell at
                // 284dp and duration at 340dp, ending at 396dp.
                Box(Modifier.height(56.dp)) {
                    Text(
                        text = Participant.label(participant),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.LightGray,
                        style = MaterialTheme.typography.body2
                    )
                }
                Box(Modifier.height(56.dp)) {
                    // A missing primary position shows N/A rather than the text null.
                    Text(
                        text = positions.primary?.toString() ?: "N/A",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.LightGray,
                        style = MaterialTheme.typography.body2
                    )
                }
                Box(Modifier.height(56.dp)) {
                    Text(
                        text = positions.secondary?.toString() ?: "N/A",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.LightGray,
                        style = MaterialTheme.typography.body2
                    )
                }
                Box(Modifier.height(56.dp)) {
                    Text(
                        text = "21.032",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.LightGray,
                        style = MaterialTheme.typography.body2
                    )
                }
                Box(Modifier.height(56.dp)) {
                    // The duration comes from the participant and is turned into text by
                    // ContentInfoFormat.
                    Text(
                        text = ContentInfoFormat.format(
                            participant.duration()
                        ),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.LightGray,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }

        else -> {
            val string = value as String
            // Background comes before padding, so the 70% opaque white also fills the padded area.
            val modifier = Modifier
                .background(Color.White.copy(alpha = 0.7f), RectangleShape)
                .padding(16.dp)
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = null,
                    tint = Color.LightGray
                )
                // Same padding-only spacer, here a 16dp horizontal gap between icon and texts.
                Spacer(Modifier.padding(8.dp))

                Column {
                    Text(
                        text = stringResource(R.string.n_of_n, position),
                        color = Color.LightGray,
                        style = MaterialTheme.typography.h3
                    )
                    Text(
                        text = stringResource(R.string.star_placeholder, string),
                        color = Color.LightGray,
                        style = MaterialTheme.typography.subtitle1
                    )
                }
            }

        }
    }

}
