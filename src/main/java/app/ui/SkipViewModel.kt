package app.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow

/** The learn-more screen's view model: the player of its video, made when the screen first shows. */
class SkipViewModel : ViewModel() {
    val player = MutableStateFlow<ExoPlayer?>(null)

    fun initializePlayer(context: Context) {
        if (player.value == null) {
            player.value = ExoPlayer.Builder(context).build()
        }
    }

    override fun onCleared() {
        player.value?.release()
    }
}
