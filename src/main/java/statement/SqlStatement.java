package statement;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** A statement compiled once per database and shared by every call; its subclass gives the SQL. */
public abstract class SqlStatement extends SharedSQLiteStatement {
    public SqlStatement(RoomDatabase database) {
        super(database);
    }
}
