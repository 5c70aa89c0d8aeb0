/*
 * A composable content block kept as a class: Compose calls invoke with its Composer, and the
 * block emits a full-width card with a title, a text and a button.
 */
package newsletterui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.events.ui.NewsletterViewHolder
import nu.veldezo.event_core.R
import runtime.color
import runtime.emit

/** The newsletter sign-up card of the events overview on [backgroundColor]; its button signs up. */
class NewsletterContent(private val backgroundColor: Long, private val holder: NewsletterViewHolder) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        // The background modifier comes before the padding, so the colour also fills the 16dp
        // padded border.
        Column(Modifier.fillMaxWidth().background(backgroundColor.color()).padding(16.dp)) {
            Text(stringResource(R.string.events_overview_newsletter_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.events_overview_newsletter_text), Modifier.padding(top = 4.dp))
            // The tap is only passed to the holder's onActivateNewsletter; the card keeps no state
            // of its own.
            Button(onClick = { holder.onActivateNewsletter() }, modifier = Modifier.padding(top = 8.dp)) {
                Text(stringResource(R.string.events_overview_newsletter_button))
            }
        }
    }
}
