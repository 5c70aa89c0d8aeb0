package sql;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** A statement compiled once per database and shared by every call; its subclass gives the SQL. */
public abstract class SharedStatement extends SharedSQLiteStatement {
    public SharedStatement(RoomDatabase database) {
        super(database);
    }
}
