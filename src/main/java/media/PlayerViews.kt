package media

import android.view.SurfaceView
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import runtime.emit

/** A player's video surface and a painter resource, as the lowered pager page calls them. */
object PlayerViews {
    /** A surface view the player renders its video into, laid out by [modifier]. */
    @JvmStatic
    fun playerSurface(modifier: Modifier, player: ExoPlayer, composer: Composer, changed: Int) = composer.emit {
        AndroidView(factory = { context -> SurfaceView(context).also { player.setVideoSurfaceView(it) } }, modifier = modifier)
    }

    /** painterResource(id). */
    @JvmStatic
    fun loadPainter(id: Int, changed: Int, composer: Composer): Painter = r5.a.J(id, changed, composer)
}
