/*
 * Closes the video fragment's activity when playback fails or reaches player state 4. On failure,
 * it shows a short toast first, with the message chosen by the error code.
 */
package app.view

import android.widget.Toast
import app.media.viewer.VideoFragment
import androidx.media3.common.PlaybackException
import logging.Logger
import androidx.media3.common.Player.Listener as PlayerListener

class PlayerErrorHandler(val fragment: VideoFragment) : PlayerListener {

    override fun onPlayerError(error: PlaybackException) {
        // With no activity attached, errors are ignored and nothing is shown.
        val activity = fragment.activity
        if (activity != null) {
            val errorCode = error.errorCode
            val messageId: Int
            // Error codes 2001 and 2002 share one message resource, and every other code gets
            // another; in both cases the activity finishes after the toast.
            if (errorCode != 2001 && errorCode != 2002) {
                val level = Logger.level
                val message = "Unrecoverable error while playing the video - error:" + error.errorCodeName
                messageId = 2132017537
            } else {
                val level = Logger.level
                messageId = 2132017534
            }
            Toast.makeText(activity, messageId, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        if (state == 4) {
            val activity = fragment.activity
            if (activity != null) {
                activity.finish()
            }
        }
    }
}
