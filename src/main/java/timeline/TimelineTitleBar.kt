package timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nu.veldezo.event_core.R

/**
 * The information tab's title bar: the event's name and subtitle, the support chat when the event
 * has one, the notifications, the followed participants for a logged-in user with profiles on, the
 * event's details when it has them, and the switch to race updates while the event runs with live
 * tracking on.
 */
@Composable
fun TimelineTitleBar(
    title: String,
    subtitle: String?,
    onNotifications: () -> Any?,
    onFollowing: () -> Any?,
    onRaceUpdates: () -> Any?,
    onChat: () -> Any?,
    onDetails: () -> Any?,
    isLoggedIn: Boolean,
    hasChannel: Boolean,
    isLive: Boolean,
    liveTrackingEnabled: Boolean,
    hasDetails: Boolean,
    profileEnabled: Boolean,
) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            if (subtitle != null) Text(subtitle, fontSize = 14.sp)
        }
        if (hasChannel) {
            IconButton(onClick = { onChat() }) { Icon(Icons.Filled.Email, stringResource(R.string.timeline_chat_button)) }
        }
        IconButton(onClick = { onNotifications() }) { Icon(Icons.Filled.Notifications, stringResource(R.string.timeline_notifications)) }
        if (profileEnabled && isLoggedIn) {
            IconButton(onClick = { onFollowing() }) { Icon(Icons.Filled.Person, stringResource(R.string.timeline_following)) }
        }
        if (hasDetails) {
            IconButton(onClick = { onDetails() }) { Icon(Icons.Filled.Info, stringResource(R.string.timeline_details)) }
        }
        if (isLive && liveTrackingEnabled) {
            TextButton(onClick = { onRaceUpdates() }) { Text(stringResource(R.string.timeline_race_updates)) }
        }
    }
}
