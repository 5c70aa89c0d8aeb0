package app.media.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.view.PlayerErrorHandler

/**
 * A chat video in the video viewer: the video of the url argument, played at once; a playback
 * error shows a message and closes the viewer, as does the video's end.
 */
class VideoFragment : Fragment() {
    var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        SurfaceView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val url = arguments?.getString(ARG_URL) ?: return
        player = ExoPlayer.Builder(requireContext()).build().apply {
            setVideoSurfaceView(view as SurfaceView)
            addListener(PlayerErrorHandler(this@VideoFragment))
            setMediaItem(MediaItem.fromUri(url))
            playWhenReady = true
            prepare()
        }
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        const val ARG_URL = "ARG_URL"
    }
}
