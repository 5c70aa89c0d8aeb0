/*
 * Shows an ExoPlayer's video inside Compose by wrapping a TextureView in an AndroidView.
 */
package app.common

import android.view.TextureView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import runtime.emit

/** Video playback in the composition. */
object PlayerComposables {
    /** [player]'s video, full width at 16:9. */
    @JvmStatic
    fun VideoPlayer(player: ExoPlayer, composer: Composer, changed: Int) = composer.emit {
        AndroidView(
            factory = { context -> TextureView(context).also { player.setVideoTextureView(it) } },
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        )
    }
}
