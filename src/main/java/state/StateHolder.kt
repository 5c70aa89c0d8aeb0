package state

import androidx.lifecycle.MediatorLiveData
import app.list.model.EventFilterEntity

/**
 * The events filter being edited on the filter sheet, seeded from the saved filter; kind tells
 * the screen it was made for (3: the events filter sheet).
 */
class StateHolder(val kind: Int) : MediatorLiveData<EventFilterEntity>() {
    companion object {
        /** The filter the holder has now (null before it is seeded). */
        @JvmStatic
        fun resolve(holder: StateHolder): EventFilterEntity? = holder.value
    }
}
