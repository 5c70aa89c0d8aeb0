package Vi

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.events.ui.NewsletterViewHolder
import event.ui.holders.CloseInfoViewHolder
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType
import runtime.emit

/** The heading row of a section: its title and a switch in the event colour; a divider below when asked. */
@Composable
fun SectionSwitchHeader(type: UpdateHeaderType, checked: Boolean, color: Long, onCheckedChange: (Any?) -> Any?, showDivider: Boolean) {
    Column(Modifier.fillMaxWidth()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(type.titleRes), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Switch(
                checked = checked,
                onCheckedChange = { onCheckedChange(it) },
                colors = SwitchDefaults.colors(checkedTrackColor = Color(color.toULong())),
            )
        }
        if (showDivider) HorizontalDivider()
    }
}

/** A card of the updates list with a title, a text and one button. */
@Composable
fun UpdateCard(title: String?, text: String?, button: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        if (title != null) Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        if (text != null) Text(text, Modifier.padding(top = 4.dp))
        Button(onClick = onClick, modifier = Modifier.padding(top = 8.dp), colors = ButtonDefaults.buttonColors()) {
            Text(button)
        }
    }
}

/** The newsletter card of the updates list; its button signs up for the newsletter. */
class NewsletterContent(private val newsletter: ListUpdate.Newsletter, private val holder: NewsletterViewHolder) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        UpdateCard(newsletter.title, newsletter.description, stringResource(R.string.timeline_newsletter_button)) { holder.onActivateNewsletter() }
    }
}

/** The support chat card of the updates list (kind 1); its button opens the chat. */
class CloseInfoContent(private val holder: CloseInfoViewHolder, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        UpdateCard(
            stringResource(R.string.timeline_chat_title),
            stringResource(R.string.timeline_chat_text),
            stringResource(R.string.timeline_chat_button),
        ) { holder.onGetCloseInfoClicked() }
    }
}

/** The card inviting to sign up for the paid tracking features (kind 1); its button opens the sign-up. */
class ComposeContent(private val holder: ComposeViewHolder2, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.emit {
        UpdateCard(
            stringResource(R.string.timeline_plus_title),
            stringResource(R.string.timeline_plus_text),
            stringResource(R.string.timeline_plus_button),
        ) { holder.onClick() }
    }
}
