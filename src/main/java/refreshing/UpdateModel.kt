package refreshing

/** A screen's model that brings its data up to date since a time, with a loading flag. */
interface UpdateModel {
    val updateRepository: UpdateRepository
    fun beginLoading()
    fun endLoading()
}

/** Fetches what changed since a time (epoch milliseconds). */
interface UpdateRepository {
    suspend fun update(since: Long): Any?
}
