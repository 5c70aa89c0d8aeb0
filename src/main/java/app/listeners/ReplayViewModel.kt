/*
 * Holds the replay playback speed as a state flow starting at 5, and mirrors it as LiveData for
 * observers.
 */
package app.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import base.ViewModelBase
import kotlinx.coroutines.flow.MutableStateFlow

class ReplayViewModel : ViewModelBase() {
    val playbackSpeed = MutableStateFlow(5)
    val playbackSpeedLiveData: LiveData<Int> = playbackSpeed.asLiveData()
}
