package app.persistence.dao

import app.data.query.EntityInsertAdapter
import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.Timetable

/** The chat store's DAO of the timetable table: a timetable message's timetable is stored here. */
class TimetableDao(val __db: CloseDatabase_Impl) {
    val __insertionAdapterOfTimetable = EntityInsertAdapter(__db, 3)

    fun insert(timetable: Timetable) {
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            __insertionAdapterOfTimetable.insert(timetable)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
