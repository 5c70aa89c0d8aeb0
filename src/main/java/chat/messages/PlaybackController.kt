package chat.messages

import android.widget.VideoView
import java.lang.ref.WeakReference

/**
 * The videos playing in a chat list's rows: paused with the screen and resumed with it. Rows
 * register their video view when they start it; views that are gone drop out.
 */
class PlaybackController {
    private val videos = ArrayList<WeakReference<VideoView>>()
    private val pausedByController = HashSet<VideoView>()

    fun register(videoView: VideoView) {
        videos.removeAll { it.get() == null || it.get() === videoView }
        videos.add(WeakReference(videoView))
    }

    fun pause() {
        videos.mapNotNull { it.get() }.filter { it.isPlaying }.forEach {
            it.pause()
            pausedByController.add(it)
        }
    }

    fun resume() {
        pausedByController.forEach { it.start() }
        pausedByController.clear()
    }
}
