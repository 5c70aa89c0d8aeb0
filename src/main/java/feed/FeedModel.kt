package feed

/** A screen's model that shows a feed from its repository. */
interface FeedModel {
    val feedRepository: FeedRepository
}

/** Fetches a feed. */
interface FeedRepository {
    suspend fun fetchFeed(): Any?
}
