package counted

import androidx.lifecycle.MutableLiveData
import listing.LoadingViewModel
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination

/** A list screen that shows how many entries the list holds in all (the total of its paging). */
class CountedListViewModel(val repository: CountSource) : LoadingViewModel() {
    val totalCount = MutableLiveData(0)
    var pagination: Pagination? = null
}

/** Where a counted list's first page comes from. */
fun interface CountSource {
    suspend fun firstPage(): PagedCollection<Any?>
}
