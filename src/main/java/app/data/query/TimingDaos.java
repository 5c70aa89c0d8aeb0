package app.data.query;

import androidx.room.RoomDatabase;

public final class TimingDaos {
    public final RoomDatabase __db;
    public final DaoInsertAdapter __insertAdapterOfTimingEntity;

    public TimingDaos(RoomDatabase __db) {
        this.__db = __db;
        // This adapter gets only the database, not this DAO.
        this.__insertAdapterOfTimingEntity = new DaoInsertAdapter(__db, 1);
    }
}
