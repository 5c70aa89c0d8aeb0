package livedata

import androidx.lifecycle.MutableLiveData

/** Appends items to the list the live data holds (a missing list counts as empty). */
fun <T> addItems(target: MutableLiveData<List<T>>, items: List<T>?) {
    target.value = target.value.orEmpty() + items.orEmpty()
}

/** Empties the list the live data holds. */
fun <T> clearItems(target: MutableLiveData<List<T>>) {
    target.value = emptyList()
}
