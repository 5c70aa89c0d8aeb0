/*
 * Exposes its show DAO to other services, which read shows through it; it has no methods.
 */
package app.sync2

import app.persistence.dao.ChatEventDao as ShowDao
import com.garnoro.close.api.facade.ShowApiFacade
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShowRepository @Inject constructor(
        val showDao: ShowDao,
    private val imageService: ImageService,
    showApiFacade: ShowApiFacade) {

}
