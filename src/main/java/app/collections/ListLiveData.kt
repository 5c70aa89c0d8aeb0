package app.collections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Empties the list that [list] holds (a list the view model fills itself), so the next page starts it anew. */
fun <T> clearList(list: LiveData<List<T>>) {
    (list as MutableLiveData<List<T>>).value = emptyList()
}
