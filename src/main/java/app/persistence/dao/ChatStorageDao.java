/*
 * Reads one row of the chat_storage table by chat, show and name, and holds the insert and delete
 * adapters built against the same database. The lookup acquires a statement, binds its arguments,
 * checks the thread, runs the query, maps the first row and then closes the cursor and releases
 * the statement.
 */
package app.persistence.dao;

import app.data.query.EntityInsertAdapter;

import android.database.Cursor;

import com.garnoro.close.persistence.CloseDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import dbcore.StatementFactory;

import dbutil.ContextUtils;
import dbutil.CursorColumns;

import java.util.TreeMap;

import entities.ChatStorageEntity;

import storage.StorageType;

public final class ChatStorageDao {
   public final CloseDatabase_Impl database;
   public final EntityInsertAdapter insertAdapter;
   public final EntityStatementAdapter deleteAdapter;

   public ChatStorageDao(CloseDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new EntityInsertAdapter(this, database, 17);
      new EntityStatementAdapter(database, 4);
      this.deleteAdapter = new EntityStatementAdapter(this, database, 6);
   }

   /**
    * Returns the first matching row as a ChatStorageEntity, or null when no row matches; any
    * further matches are ignored.
    */
   public final ChatStorageEntity findByChatShowAndName(long chatId, String name, long showId) {
      TreeMap pool = RoomSQLiteQuery.queryPool;
      RoomSQLiteQuery statement = StatementFactory.acquire(3, "SELECT * FROM chat_storage where chatId = ? AND showId = ? AND name = ?");
      // Arguments are bound in the SQL's order, chatId then showId then name, which differs from
      // the parameter order, so position 2 takes showId and position 3 takes name.
      statement.bindLong(1, chatId);
      statement.bindLong(2, showId);
      statement.bindString(3, name);
      RoomDatabase db = this.database;
      db.assertNotMainThread();
      Cursor cursor = ContextUtils.query(db, statement, false);
      ChatStorageEntity entity;
      try {
         int idIndex = CursorColumns.indexOf(cursor, "id");
         int chatIdIndex = CursorColumns.indexOf(cursor, "chatId");
         int showIdIndex = CursorColumns.indexOf(cursor, "showId");
         int typeIndex = CursorColumns.indexOf(cursor, "type");
         int nameIndex = CursorColumns.indexOf(cursor, "name");
         int valueIndex = CursorColumns.indexOf(cursor, "value");
         entity = null;
         if (cursor.moveToFirst()) {
            long id = cursor.getLong(idIndex);
            long storedChatId = cursor.getLong(chatIdIndex);
            long storedShowId = cursor.getLong(showIdIndex);
            String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
            // The type column holds an enum constant name; a null column gives a null type, and a
            // name with no matching StorageType constant makes valueOf throw
            // IllegalArgumentException.
            StorageType type = typeName != null ? StorageType.valueOf(typeName) : null;
            String storedName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
            entity = new ChatStorageEntity(id, storedChatId, storedShowId, type, storedName, value);
         }
      } finally {
         // The cursor is closed and the statement released even when mapping a row throws.
         cursor.close();
         statement.release();
      }
      return entity;
   }
}
