package android.support.v4.media.session

import android.view.ViewGroup
import app.list.holders.LoadNextHolder

/** List rows the adapters share. */
object c_2 {
    /** The spinner row that loads the next page when it is bound. */
    @JvmStatic
    fun h(parent: ViewGroup): LoadNextHolder = LoadNextHolder.create(parent)
}
