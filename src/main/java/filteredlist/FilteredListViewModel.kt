package filteredlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import listing.PagedItemsViewModel
import nu.veldezo.shared.data.model.PagedCollection
import remote.Resource

/** A list filtered by what the user chose: the first page for the current filter replaces the list. */
class FilteredListViewModel(
    val repository: FilteredPageSource,
    val filter: LiveData<Any?> = MutableLiveData(),
) : PagedItemsViewModel()

/** Where the pages of a filtered list come from. */
fun interface FilteredPageSource {
    suspend fun getPage(filter: Any?): Resource<PagedCollection<Any?>>
}
