package listing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A list read whole from its source; items holds the last list that came back. */
class ListViewModel(val repository: ListSource) : ViewModel() {
    val items = MutableLiveData<List<Any?>>(emptyList())
}

/** Where a whole list comes from. */
fun interface ListSource {
    suspend fun getList(): List<Any?>
}
