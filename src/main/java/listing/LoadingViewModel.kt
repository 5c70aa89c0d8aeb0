package listing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nu.veldezo.shared.data.model.Pagination

/** A screen model that loads its data: the loading flag its screen shows while a load runs. */
abstract class LoadingViewModel : ViewModel() {
    val isLoading = MutableLiveData(false)

    fun startLoading() {
        isLoading.value = true
    }

    fun finishLoading() {
        isLoading.value = false
    }
}

/** A list screen's model whose items come in pages: the items shown and the paging of the last page. */
abstract class PagedItemsViewModel : LoadingViewModel() {
    val items = MutableLiveData<List<Any?>>(emptyList())
    var pagination: Pagination? = null
}
