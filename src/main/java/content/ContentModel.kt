package content

/** A screen's model whose content is fetched from its repository, with a loading flag. */
interface ContentModel {
    val contentRepository: ContentRepository
    fun beginLoading()
}

/** Fetches a screen's content. */
interface ContentRepository {
    suspend fun fetch(): Any?
}
