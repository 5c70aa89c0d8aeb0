/*
 * Draws a passing label in Compose. A circle image of size 54 has an icon overlapping its
 * bottom-end corner, and an 8 dp gap separates it from a single-line title shown in the accent
 * colour at 70% opacity.
 */
package app.passing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui.compose.CircleImage
import app.ui.icon.TintedIcon

/**
 * Label content combining a circle image, an icon at its bottom end and a single-line title below
 */
class PassingLabelContent(
    private val title: String,
    private val subtitle: String,
    private val imageUrl: String?,
    private val seed: Long,
) {
    @Composable
    fun Content() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box {
                // The subtitle is passed as the image's name, while the title is the text shown
                // underneath.
                CircleImage(size = 54, name = subtitle, imageUrl = imageUrl, seed = seed)
                // Aligning inside the Box draws the icon over the image instead of beside it.
                TintedIcon(Modifier.align(Alignment.BottomEnd), 2131231507, AppTheme.colors.iconTint)
            }

            Spacer(Modifier.height(8.dp))

            // maxLines is 1, and the step-based auto-size picks the largest size between 2 sp and
            // 12 sp that fits, so long titles shrink rather than wrap.
            BasicText(
                text = title,
                style = AppTheme.typography.xSmallBold.copy(color = AppTheme.colors.accent.copy(alpha = 0.7f)),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(minFontSize = 2.sp, maxFontSize = 12.sp),
            )
        }
    }
}
