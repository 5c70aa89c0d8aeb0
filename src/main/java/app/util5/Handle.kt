package app.util5

import android.media.AudioManager

/**
 * An audio focus request as requestAudioFocus and abandonAudioFocus take it: the platform
 * AudioFocusRequest (API 26 and up) or, below, the listener, audio attributes and focus gain.
 */
class Handle(
    @JvmField val request: Any?,
    @JvmField val attributes: Any?,
    @JvmField val listener: AudioManager.OnAudioFocusChangeListener?,
    @JvmField val focusGain: Int
)
