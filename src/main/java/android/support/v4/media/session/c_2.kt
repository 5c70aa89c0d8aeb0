package android.support.v4.media.session

import android.view.ViewGroup
import app.list.holders.LoadNextHolder
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** List rows the adapters share. */
object c_2 {
    /** The spinner row that loads the next page when it is bound. */
    @JvmStatic
    fun h(parent: ViewGroup): LoadNextHolder = LoadNextHolder.create(parent)

    /** The app's Koin container (started by the application), which the sign-in screens resolve from. */
    @JvmStatic
    fun t(): Koin = GlobalContext.get()

    /** An IntSize (packed: width high, height low) as a Size (packed float bits). */
    @JvmStatic
    fun E(intSize: Long): Long {
        val width = (intSize shr 32).toInt().toFloat()
        val height = (intSize and 0xffffffffL).toInt().toFloat()
        return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }

    /** An executor that runs each task at once on the calling thread. */
    @JvmStatic
    fun k(): java.util.concurrent.Executor = java.util.concurrent.Executor { it.run() }
}
