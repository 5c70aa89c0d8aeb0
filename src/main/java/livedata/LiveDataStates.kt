package livedata

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import runtime.emit

/** A LiveData observed into a state for the composition (observeAsState), as the lowered code calls it. */
object LiveDataStates {
    @JvmStatic
    fun <T> observeAsState(liveData: LiveData<T>, composer: Composer): State<T?> {
        var state: State<T?>? = null
        composer.emit { state = liveData.observeAsState() }
        return state!!
    }
}
