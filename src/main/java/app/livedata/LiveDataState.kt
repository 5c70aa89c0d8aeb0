package app.livedata

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import app.state.produce

/** A LiveData's value as Compose state (observeAsState), for lowered content that hands the composer on by hand. */
object LiveDataState {
    @JvmStatic
    fun <T> observeAsState(liveData: LiveData<T>, composer: Composer): State<T?> = composer.produce { liveData.observeAsState() }
}
