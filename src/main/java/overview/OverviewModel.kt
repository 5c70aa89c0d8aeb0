package overview

/** A screen's model that shows an overview from its repository. */
interface OverviewModel {
    val overviewRepository: OverviewRepository
}

interface OverviewRepository {
    suspend fun fetchOverview(): Any?
}
