/*
 * Holds private intro-screen pieces: an overlay that lifts its content by half its container's
 * height, a lazy-list item holding a clickable bold text, and a modifier chain that registers a
 * showcase target. The overlay shares its size through a MutableState that the caller owns; the
 * overlay writes it on each size change and reads it during placement.
 */
package app.intro.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.theme.accentColor
import dev.chrisbanes.haze.HazeState
import showcase.IntroShowcaseScope
import showcase.model.ShowcaseStyle
import showcase.modifier.ShowcaseTargetCallback

@Composable
private fun AnimatedVisibilityScope.BottomStartOverlay(
    containerSize: MutableState<IntSize>,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged { containerSize.value = it },
        contentAlignment = Alignment.BottomStart
    ) {
        // The offset lambda reads the state at placement, so a new size moves content without
        // recomposition. With an 800 px tall box, the content rises 400 px and its bottom edge
        // sits at the vertical middle. Until the first size arrives, the caller's initial value
        // applies.
        Box(modifier = Modifier.offset { IntOffset(0, -containerSize.value.height / 2) }) {
            content()
        }
    }
}

private fun LazyListScope.linkItem(
    onClick: () -> Unit,
    selectedId: Long?
) {
    item {
        // Because clickable comes before padding, the 16 dp padding is inside the tap area.
        Text(
            text = stringResource(2132017541),
            modifier = Modifier
                .clickable { onClick() }
                .padding(16.dp),
            // Plain white until something is selected, then the palette's highlight color
            color = if (selectedId == null) Color.White else LocalAppColors.current.highlight,
            fontWeight = FontWeight.Black,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
private fun IntroShowcaseScope.ShowcaseTarget(
    hazeState: HazeState,
    onClick: () -> Unit
) {
    val style = ShowcaseStyle(1.0f, accentColor(), Color.White)
    // The modifier's global-position callback hands state and the style to ShowcaseTargetCallback.
    // The haze call wraps that modifier with hazeState, and its result goes to the outer call
    // together with onClick.
    com.bumptech.glide.d_2.a(
        dev.chrisbanes.haze.a.a(
            Modifier.onGloballyPositioned(ShowcaseTargetCallback(state, style)),
            hazeState
        ),
        onClick
    )
}
