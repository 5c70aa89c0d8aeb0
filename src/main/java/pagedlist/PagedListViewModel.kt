package pagedlist

import listing.PagedItemsViewModel
import nu.veldezo.shared.data.model.PagedCollection

/** A paged list that shows one page at a time: a loaded page replaces what was shown. */
open class PagedListViewModel(val repository: PageSource) : PagedItemsViewModel() {
    fun showPage(page: PagedCollection<Any?>) {
        pagination = page.pagination
        items.value = page.items
    }
}

/** Where the first page of a list comes from. */
fun interface PageSource {
    suspend fun firstPage(): PagedCollection<Any?>
}
