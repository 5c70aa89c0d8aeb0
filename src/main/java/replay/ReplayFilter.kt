package replay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A group of replayed participants shown together: the keys of its members. */
class ReplayGroup(val keys: List<Any?>)

/**
 * Which participants a race replay shows besides the ones picked: the base keys, the groups (by
 * name) and extra keys added by hand.
 */
class ReplayFilter(
    val baseKeys: List<Any?> = emptyList(),
    val groups: LiveData<Map<Any?, ReplayGroup>> = MutableLiveData(emptyMap()),
    val extraKeys: LiveData<List<Any?>> = MutableLiveData(emptyList()),
)
