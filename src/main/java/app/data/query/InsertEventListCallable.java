/*
 * Inserts a list of entities into the WeatherDao database as one transaction. Variant 0 uses
 * insertAdapter0 and any other variant uses insertAdapter1, and both return Unit when done.
 */
package app.data.query;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class InsertEventListCallable implements Callable {
    public final int variant;
    public final WeatherDao weatherDao;
    /**
     * Stored as Object and cast to Iterable at insert time. The constructor accepts only a List,
     * so the cast holds.
     */
    public final Object entities;

    public InsertEventListCallable(WeatherDao weatherDao, List list, int variant) {
        this.variant = variant;
        this.weatherDao = weatherDao;
        this.entities = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.variant) {
            case 0:
                WeatherDao weatherDao = this.weatherDao;
                RoomDatabase roomDatabase = weatherDao.database;
                // The whole list shares one transaction, so a failure on any entity commits none
                // of them.
                roomDatabase.beginTransaction();
                try {
                    weatherDao.insertAdapter0.insert((Iterable) this.entities);
                    // The commit is marked only if the insert returned normally. The end in finally runs either
                    // way.
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return Unit.INSTANCE;
            default:
                WeatherDao weatherDao2 = this.weatherDao;
                RoomDatabase roomDatabase2 = weatherDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    // Same steps as variant 0, but against the second adapter.
                    weatherDao2.insertAdapter1.insert((Iterable) this.entities);
                    roomDatabase2.setTransactionSuccessful();
                } finally {
                    roomDatabase2.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
