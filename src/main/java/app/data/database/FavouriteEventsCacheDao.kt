package app.data.database

import androidx.lifecycle.LiveData
import app.list.model.CachedEventList

/** The favourite_events_cache table: the user's favourite events, kept as one row. */
interface FavouriteEventsCacheDao {
    suspend fun getFavouriteEvents(): CachedEventList?

    fun observeFavouriteEvents(): LiveData<CachedEventList?>

    suspend fun insertFavouriteEvents(cachedEventList: CachedEventList)
}
