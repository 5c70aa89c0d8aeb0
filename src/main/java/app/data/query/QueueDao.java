/*
 * Reads and inserts ContactInfo rows in the contact_info table. getContactInfo returns LiveData
 * that reruns its bound query whenever contact_info changes. It maps the row with
 * CacheRows.readContactInfo and the lazily built JsonConverters. insertContactInfo writes through
 * the insert adapter by way of RoomCallsKt.insertOne.
 */
package app.data.query;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import data.db.JsonConverters;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.ContactInfo;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.database.ClearTablesQuery;
import app.data.database.DaoProvider;
import app.data.database.GeneratedInsertAdapter;
import androidx.room.RoomDatabase;

public final class QueueDao implements ContactInfoDao {
    public final GeneratedInsertAdapter insertAdapter;
    public final Lazy lazyQueueMapper;
    public final RoomDatabase database;
    public final ClearTablesQuery deleteAdapter;

    public QueueDao(RoomDatabase __db) {
        this.lazyQueueMapper = LazyKt.lazy(new DaoProvider(__db, 3));
        this.database = __db;
        this.insertAdapter = new GeneratedInsertAdapter(__db, this, 3);
        this.deleteAdapter = new ClearTablesQuery(__db, 3);
    }

    @Override
    public final LiveData<ContactInfo> getContactInfo(long eventId) {
        // The eventId argument is compared with the table's id column, so a contact row is found
        // by the event's id.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contact_info WHERE id = ?", 1);
        query.bindLong(1, eventId);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"contact_info"}, false,
                new Callable<ContactInfo>() {
                    @Override
                    public ContactInfo call() {
                        return RoomCallsKt.readNow(QueueDao.this.database, query, cursor -> CacheRows.readContactInfo(cursor, (JsonConverters) QueueDao.this.lazyQueueMapper.getValue()));
                    }

                    @Override
                    protected void finalize() {
                        // The same query serves every LiveData rerun, so it is released only when
                        // the callable is collected, not after a read.
                        query.release();
                    }
                });
    }

    @Override
    public final Object insertContactInfo(ContactInfo contactInfo, Continuation<? super Unit> continuation) {
        return RoomCallsKt.insertOne(this.database, this.insertAdapter, contactInfo, (Continuation) continuation);
    }
}
