package loaders

/** A screen's model that loads one item's detail from its repository. */
interface DetailLoader {
    val detailRepository: DetailRepository
}

interface DetailRepository {
    suspend fun fetchDetail(): Any?
}

/** A screen's model that loads a list from its repository. */
interface ListLoader {
    val listRepository: ListRepository
}

interface ListRepository {
    suspend fun fetchList(): Any?
}

/** Something that loads its content when asked. */
interface Loader {
    suspend fun load()
}
