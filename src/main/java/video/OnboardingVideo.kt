package video

import android.view.SurfaceView
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer

/**
 * The onboarding's background video: [player] shows on a surface; each page plays the media item of
 * its index when the player has one.
 */
@Composable
fun OnboardingVideo(modifier: Modifier, player: ExoPlayer?, pagerState: PagerState) {
    AndroidView(
        factory = { context -> SurfaceView(context) },
        modifier = modifier,
        update = { view -> player?.setVideoSurfaceView(view) },
    )
    LaunchedEffect(player, pagerState.currentPage) {
        val p = player ?: return@LaunchedEffect
        if (pagerState.currentPage < p.mediaItemCount) {
            p.seekToDefaultPosition(pagerState.currentPage)
            p.playWhenReady = true
        }
    }
}
