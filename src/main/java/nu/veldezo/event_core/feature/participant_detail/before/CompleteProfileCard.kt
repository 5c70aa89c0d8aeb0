/*
 * Draws a fixed card with a title and a message from string resources. It takes no parameters,
 * keeps no state and has no action of its own.
 */
package nu.veldezo.event_core.feature.participant_detail.before

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R

/** Asks the user to complete their profile by linking it to the participant. */
@Composable
fun CompleteProfileCard() {
    // The outer padding spaces the card from its neighbours, and the inner padding spaces the text
    // from the card's edge.
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = stringResource(R.string.participant_detail_complete_profile_title), style = MaterialTheme.typography.titleMedium)
            Text(
                text = stringResource(R.string.participant_detail_complete_profile_message),
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}
