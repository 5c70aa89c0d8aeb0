package app.adapter

/** A list row holding resources (image requests, running jobs) that are released when the row is recycled. */
interface Callback {
    /** Releases the row's resources. */
    fun clear()
}
