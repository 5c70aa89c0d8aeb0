package app.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.live.LiveEvent

/** Live data read as events: each value the source takes is delivered once (see [LiveEvent]). */
object EventLiveData {
    fun <T> wrap(source: LiveData<T>): LiveData<T> {
        val events = LiveEvent<T>()
        // The source is followed for as long as the app runs; the view models' sources live as
        // long as they do.
        source.observeForever(Observer { events.emit(it) })
        return events
    }
}
