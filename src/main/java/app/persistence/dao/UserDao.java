/*
 * Reads rows of the user table, either one by id or several as a live query, and holds the insert
 * and delete adapters built against the shared database. findById queries at once and releases its
 * statement when done. findByIds only prepares and binds a statement and hands it to a
 * UserListCallable, which the database's tracker runs for the user table.
 */
package app.persistence.dao;

import query.EntityInsertStatements;
import app.data.query.EntityUpdateStatements;

import android.database.Cursor;

import com.garnoro.close.persistence.CloseDatabase_Impl;

import dates.DateConverter;

import dbcore.RoomStatement;
import dbcore.SqlDatabase;
import dbcore.StatementFactory;
import dbcore.UpdateRequest;

import dbutil.ContextUtils;
import dbutil.CursorColumns;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import model.User2;

import sqlutil.Placeholders;

public final class UserDao {
   public final CloseDatabase_Impl database;
   public final EntityInsertStatements insertAdapter;
   public final EntityStatementAdapter deleteAdapter;

   public UserDao(CloseDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new EntityInsertStatements(this, database, 14);
      new EntityUpdateStatements(database, 27);
      this.deleteAdapter = new EntityStatementAdapter(this, database, 1);
   }

   /**
    * Returns the user with this id, or null if no row matches; the nullable timestamp column
    * becomes a Date through DateConverter.
    */
   public final User2 findById(long id) {
      TreeMap pool = RoomStatement.pool;
      RoomStatement statement = StatementFactory.acquire(1, "SELECT * FROM user where id = ?");
      statement.bindLong(1, id);
      SqlDatabase db = this.database;
      db.assertNotMainThread();
      Cursor cursor = ContextUtils.query(db, statement, false);
      User2 user;
      try {
         int idIndex = CursorColumns.indexOf(cursor, "id");
         int nicknameIndex = CursorColumns.indexOf(cursor, "nickname");
         int countryCodeIndex = CursorColumns.indexOf(cursor, "phoneNumberCountryCode");
         int phoneNumberIndex = CursorColumns.indexOf(cursor, "phoneNumber");
         int imageUpdatedIndex = CursorColumns.indexOf(cursor, "userProfileImageUpdatedAt");
         user = null;
         if (cursor.moveToFirst()) {
            long userId = cursor.getLong(idIndex);
            String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
            String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
            String phoneNumber = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
            // A null timestamp column stays null instead of being read as a number, and that null
            // is what DateConverter receives.
            Long imageUpdatedAt = cursor.isNull(imageUpdatedIndex) ? null : cursor.getLong(imageUpdatedIndex);
            Date date = DateConverter.fromTimestamp(imageUpdatedAt);
            user = new User2(userId, nickname, countryCode, phoneNumber, date);
         }
      } finally {
         cursor.close();
         // The statement is released only after the cursor is closed, including when mapping
         // throws.
         statement.release();
      }
      return user;
   }

   /**
    * Builds an IN query with one bound position per id and returns the tracker's result for the
    * user table, with UserListCallable kind 0 as the query body. The statement is not released
    * here; the callable keeps it and releases it in finalize.
    */
   public final UpdateRequest findByIds(List ids) {
      StringBuilder builder = android.support.v4.media.session.a.w("SELECT * FROM user where id in (");
      int size = ids.size();
      Placeholders.append(size, builder);
      String sql = builder.append(")").toString();
      TreeMap pool = RoomStatement.pool;
      RoomStatement statement = StatementFactory.acquire(size, sql);
      // Positions start at 1: for ids [4, null, 9] position 1 gets 4, position 2 gets NULL and
      // position 3 gets 9, matching the three arguments the statement was acquired with.
      int index = 1;
      for (Long id : (List<Long>) ids) {
         if (id == null) {
            statement.bindNull(index);
         } else {
            statement.bindLong(index, id);
         }
         index++;
      }
      return this.database.tracker.createLiveData(new String[]{"user"}, false, new UserListCallable(this, statement, 0));
   }
}
