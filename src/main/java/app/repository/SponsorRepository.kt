package app.repository

import app.data.query.SponsorDaos
import api.SponsorApi
import app.data.query.write
import event.state.EventState

/**
 * Holds the sponsor API and the sponsor category DAO.
 */
class SponsorRepository(
    private val sponsorApi: SponsorApi,
    val sponsorDao: SponsorDaos,
) {
    /** Fetches the current event's sponsor categories and stores them in place of the old ones. */
    suspend fun refresh() {
        val categories = sponsorApi.getSponsorCategories(EventState.eventId)
        sponsorDao.database.write {
            val statement = sponsorDao.deleteStatement.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                sponsorDao.deleteStatement.release(statement)
            }
            sponsorDao.insertAdapter.insert(categories)
        }
    }
}
