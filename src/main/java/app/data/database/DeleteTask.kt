package app.data.database

import app.data.query.EventSettingsDao
import java.util.concurrent.Callable

/** Empties a DAO's table through its shared delete statement; [kind] 1 is the anonymous settings. */
class DeleteTask(private val kind: Int, private val dao: Any) : Callable<Unit> {
    override fun call() {
        val settingsDao = dao as EventSettingsDao
        val statement = settingsDao.deleteAdapter.acquire()
        settingsDao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            settingsDao.database.setTransactionSuccessful()
        } finally {
            settingsDao.database.endTransaction()
            settingsDao.deleteAdapter.release(statement)
        }
    }
}
