package app.mireria

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R

/**
 * The newsletter row of the events overview, shown while the profile isn't signed up: a short
 * invitation and the button that signs it up.
 */
@Composable
fun NewsletterBanner(onSignUp: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.events_overview_newsletter_title), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.events_overview_newsletter_text), modifier = Modifier.padding(vertical = 8.dp))
            Button(onClick = onSignUp) {
                Text(stringResource(R.string.events_overview_newsletter_button))
            }
        }
    }
}
