/*
 * Supplies ready-made composable content lambdas for the Tracx+ purchase UI: the subscribe
 * button's icon-and-label row, a standalone 32dp icon, and a label that ends in a bold italic
 * brand word. Each is a value rather than a function, so callers hand it directly to a button's
 * content slot. The two RowScope lambdas run inside the caller's Row.
 */
package app.plus.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.TracxTheme
import nu.veldezo.event_core.R

// Content of the subscribe TracxPrimaryButton: icon and label centered in one row
internal val subscribeButtonContent: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, which marks the icon as decorative. The text label next to
        // it carries the meaning for accessibility.
        Image(painter = painterResource(R.drawable.ic_login_transparent), contentDescription = null)
        // The Row above centers this label together with the icon, with 8dp between them.
        Text(
            text = stringResource(R.string.dialog_tracx_plus_subscribe_button),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Draws the same drawable as the subscribe button, but at a fixed 32dp square. It is also
 * decorative, with no content description.
 */
internal val tracxPlusIcon: @Composable (String) -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_login_transparent),
        contentDescription = null,
        modifier = Modifier.size(32.dp)
    )
}

// Content of the TracxPrimaryButton showing the message followed by a styled "TRACX+"
internal val plusMessageButtonContent: @Composable RowScope.() -> Unit = {
    val message = buildAnnotatedString {
        append(stringResource(R.string.tracx_plus_message))
        // The plain space keeps the message and the styled suffix apart, and it is not itself
        // styled.
        append(" ")
        // The span style covers only what is appended inside this block, so only "TRACX+" is bold
        // and italic.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)) {
            append("TRACX+")
        }
    }
    Text(
        text = message,
        color = Color.White,
        style = TracxTheme.typography.textMd16
    )
}
