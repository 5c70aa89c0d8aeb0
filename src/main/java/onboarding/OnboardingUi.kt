/*
 * Sizes and shared contents for the onboarding's bars and buttons. The skip button's content is
 * white skip text, and the floating button's content is a white forward arrow that mirrors for
 * right-to-left layouts.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nu.veldezo.event_core.R

/** The onboarding's bar heights. */
object OnboardingDimens {
    /**
     * The skip bar is 56 dp tall and the bottom bar 88 dp.
     */
    val skipBarHeight: Dp = 56.dp
    val bottomBarHeight: Dp = 88.dp
}

/** The onboarding buttons' contents: the skip text, and the last page's forward arrow. */
object OnboardingContent {
    /**
     * This runs in a RowScope, so it only fits a button or another row's content slot.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.profile_setup_skip), color = Color.White)
    }

    /**
     * contentDescription is null, so accessibility services do not describe the arrow.
     */
    val fabContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, tint = Color.White)
    }
}
