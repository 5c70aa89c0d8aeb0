/*
 * Places a text button with the skip label, drawn white, at the end edge and vertically centered
 * inside a box that the caller's modifier sizes and places; each tap calls onSkipClicked.
 */
package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import nu.veldezo.event_core.R

/** The onboarding's skip button at the top of the screen. */
@Composable
fun TopSkipButton(modifier: Modifier, onSkipClicked: () -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd) {
        TextButton(onClick = onSkipClicked) {
            Text(stringResource(R.string.profile_setup_skip), color = Color.White)
        }
    }
}
