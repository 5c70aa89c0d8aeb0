package app.data.query

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/*
 * The calls the DAOs written in Kotlin make, as Room's generated DAOs make them: writes in a
 * transaction on the transaction dispatcher, reads on the query dispatcher, and observed reads
 * that run again when their tables change. Arguments are bound in order (Long, Double or String).
 */

internal suspend fun <T> RoomDatabase.write(block: () -> T): T =
    CoroutinesRoom.execute(this, true, Callable {
        beginTransaction()
        try {
            block().also { setTransactionSuccessful() }
        } finally {
            endTransaction()
        }
    })

internal fun bindQuery(sql: String, args: Array<out Any>): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(sql, args.size).apply {
        args.forEachIndexed { i, arg ->
            when (arg) {
                is Long -> bindLong(i + 1, arg)
                is Int -> bindLong(i + 1, arg.toLong())
                is Double -> bindDouble(i + 1, arg)
                else -> bindString(i + 1, arg.toString())
            }
        }
    }

fun <T> RoomDatabase.readNow(query: RoomSQLiteQuery, map: (Cursor) -> T): T {
    val cursor = query(this, query, false, null)
    try {
        return map(cursor)
    } finally {
        cursor.close()
    }
}

internal suspend fun <T> RoomDatabase.read(sql: String, vararg args: Any, map: (Cursor) -> T): T =
    readOnce(bindQuery(sql, args), map)

/** Runs [query] once off the main thread and releases it. */
suspend fun <T> RoomDatabase.readOnce(query: RoomSQLiteQuery, map: (Cursor) -> T): T =
    CoroutinesRoom.execute(this, false, createCancellationSignal(), Callable {
        try {
            readNow(query, map)
        } finally {
            query.release()
        }
    })

internal fun <T> RoomDatabase.liveQuery(table: String, sql: String, vararg args: Any, map: (Cursor) -> T): LiveData<T> {
    val query = bindQuery(sql, args)
    return invalidationTracker.createLiveData(arrayOf(table), false, object : Callable<T?> {
        override fun call() = readNow(query, map)
        protected fun finalize() { query.release() }
    })
}

internal fun <T> RoomDatabase.flowQuery(table: String, sql: String, vararg args: Any, map: (Cursor) -> T): Flow<T> {
    val query = bindQuery(sql, args)
    return CoroutinesRoom.createFlow(this, false, arrayOf(table), object : Callable<T> {
        override fun call() = readNow(query, map)
        protected fun finalize() { query.release() }
    })
}

/** The first row mapped, or null when there is none. */
internal fun <T> Cursor.first(map: (Cursor) -> T): T? = if (moveToFirst()) map(this) else null

/** Every row mapped, in order. */
internal fun <T> Cursor.all(map: (Cursor) -> T): List<T> = ArrayList<T>(count).also { while (moveToNext()) it.add(map(this)) }

internal fun Cursor.text(column: String): String? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

internal fun Cursor.double(column: String): Double? = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getDouble(it) }

/** Runs a shared statement with [args] bound in order, in a transaction; returns the rows changed. */
suspend fun RoomDatabase.execute(statement: SharedSQLiteStatement, vararg args: Any): Int = write {
    val compiled = statement.acquire()
    try {
        args.forEachIndexed { i, arg ->
            when (arg) {
                is Long -> compiled.bindLong(i + 1, arg)
                is Int -> compiled.bindLong(i + 1, arg.toLong())
                else -> compiled.bindString(i + 1, arg.toString())
            }
        }
        compiled.executeUpdateDelete()
    } finally {
        statement.release(compiled)
    }
}

/** Stores [entity] through the table's insertion adapter, in a transaction. */
suspend fun <T> RoomDatabase.insertOne(adapter: EntityInsertionAdapter<T>, entity: T) = write { adapter.insert(entity) }

/** Stores every entity through the table's insertion adapter, in one transaction. */
suspend fun <T> RoomDatabase.insertEach(adapter: EntityInsertionAdapter<T>, entities: Iterable<T>) = write { adapter.insert(entities) }
