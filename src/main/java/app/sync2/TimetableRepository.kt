/*
 * Fetches a timetable by chat message uuid from the API and stores it before reporting it.
 */
package app.sync2

import app.network.Failure
import app.persistence.dao.TimetableDao
import com.garnoro.close.api.facade.TimetableApiFacade
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class TimetableRepository @Inject constructor(
        private val timetableDao: TimetableDao,
        private val timetableApiFacade: TimetableApiFacade,
        imageService: ImageService) {

    /**
     * The timetable is inserted into the DAO before onFetched runs, so the callback can read it
     * back; failures skip the insert and go to failureCallBack.
     */
    public fun fetchTimetable(chatMessageUuid: String, onFetched: (Any) -> Unit, failureCallBack: (Failure) -> Unit) {
        timetableApiFacade.getTimetable(chatMessageUuid, { timetable ->
            timetableDao.insert(timetable)
            onFetched(timetable)
        }, failureCallBack)
    }

}
