/*
 * Holds a LiveData of every sponsor_category row. The LiveData comes from Room's invalidation
 * tracker, so it re-runs the query whenever that table is invalidated. On creation the view model
 * also launches a repository refresh. Observers therefore see any rows that refresh writes to
 * sponsor_category without this class re-querying by hand.
 */
package sponsor

import androidx.lifecycle.viewModelScope
import app.data.query.DaoCallable
import editprofile.ScreenTracker
import app.repository.SponsorRepository
import kotlinx.coroutines.launch
import app.sql.QueryFactory as RoomQueryHelper
import androidx.lifecycle.LiveData
import nu.veldezo.event_core.data.model.SponsorCategory
import base.ViewModelBase

class SponsorListViewModel(
    val sponsorRepository: SponsorRepository,
    val analytics: ScreenTracker
) : ViewModelBase() {

    // Read all sponsor categories
    val categories: LiveData<List<SponsorCategory>>

    init {
        val sponsorDao = sponsorRepository.sponsorDao
        // The query takes no bind arguments, so it is acquired with a count of 0.
        val query = RoomQueryHelper.acquire(0, "SELECT * FROM sponsor_category")
        // false tells Room not to run the query inside a transaction.
        @Suppress("UNCHECKED_CAST")
        categories = sponsorDao.database.invalidationTracker.createLiveData(
            arrayOf("sponsor_category"),
            false,
            DaoCallable(13, sponsorDao, query)
        ) as LiveData<List<SponsorCategory>>

        // The refresh runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch { sponsorRepository.refresh() }
    }
}
