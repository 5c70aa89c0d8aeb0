package fullscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The full-screen replay's own state: the tags of the compared entries, one pager page each, and
 * the page shown. The playback itself lives in the replay graph's shared view model.
 */
class RaceReplayDetailViewModel : ViewModel() {

    private val _tags = MutableLiveData<List<String>>(emptyList())

    /** The entries' tags in page order. */
    val tags: LiveData<List<String>> = _tags

    fun setTags(tags: List<String>) {
        _tags.value = tags
    }

    private val _selectedPosition = MutableLiveData(0)

    val selectedPosition: LiveData<Int> = _selectedPosition

    fun setSelectedPosition(position: Int) {
        _selectedPosition.value = position
    }

    /** The tag of the page at [position], or null when no page is there. */
    fun getTagForPosition(position: Int): String? = _tags.value?.getOrNull(position)
}
