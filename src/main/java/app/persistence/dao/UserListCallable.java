/*
 * Runs a prepared user query and maps every row into a User2, serving as the body of the live
 * query built by UserDao.findByIds. The statement comes already bound and stays acquired across
 * calls, so each call re-runs the same query; it is released only when the object is finalized.
 * Kind 0 and every other kind take the same mapping path.
 */
package app.persistence.dao;

import android.database.Cursor;

import dates.DateConverter;

import dbcore.RoomStatement;

import dbutil.ContextUtils;
import dbutil.CursorColumns;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import model.User2;

public final class UserListCallable implements Callable {
   /**
    * Chooses the branch in call and finalize; in each method both branches do the same work.
    */
   public final int kind;
   public final UserDao dao;
   /**
    * Held for the object's whole life so repeated calls reuse the same bound arguments.
    */
   public final RoomStatement _statement;

   public UserListCallable(UserDao dao, RoomStatement statement, int kind) {
      this.kind = kind;
      this.dao = dao;
      this._statement = statement;
   }

   /**
    * Each call opens a fresh cursor on the DAO's database and returns a new list; nothing is
    * cached between calls.
    */
   @Override
   public final Object call() {
      switch (this.kind) {
         case 0:
            {
               Cursor cursor = ContextUtils.query(this.dao.database, this._statement, false);
               ArrayList users;
               try {
                  int idIndex = CursorColumns.indexOf(cursor, "id");
                  int nicknameIndex = CursorColumns.indexOf(cursor, "nickname");
                  int countryCodeIndex = CursorColumns.indexOf(cursor, "phoneNumberCountryCode");
                  int phoneNumberIndex = CursorColumns.indexOf(cursor, "phoneNumber");
                  int imageUpdatedIndex = CursorColumns.indexOf(cursor, "userProfileImageUpdatedAt");
                  // The list is presized to the row count; with no rows the result is an empty
                  // list, not null.
                  users = new ArrayList<>(cursor.getCount());
                  // The cursor starts before the first row, so moveToNext visits every row exactly
                  // once in the cursor's order.
                  while (cursor.moveToNext()) {
                     long id = cursor.getLong(idIndex);
                     String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                     String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                     String phoneNumber = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
                     // The timestamp is left null for a null column so DateConverter gets null
                     // rather than a number.
                     Long imageUpdatedAt = null;
                     if (!cursor.isNull(imageUpdatedIndex)) {
                        imageUpdatedAt = cursor.getLong(imageUpdatedIndex);
                     }
                     Date date = DateConverter.fromTimestamp(imageUpdatedAt);
                     users.add(new User2(id, nickname, countryCode, phoneNumber, date));
                  }
               } finally {
                  // Only the cursor is closed; the statement stays acquired for the next call.
                  cursor.close();
               }
               return users;
            }
         default:
            {
               Cursor cursor = ContextUtils.query(this.dao.database, this._statement, false);
               ArrayList users;
               try {
                  int idIndex = CursorColumns.indexOf(cursor, "id");
                  int nicknameIndex = CursorColumns.indexOf(cursor, "nickname");
                  int countryCodeIndex = CursorColumns.indexOf(cursor, "phoneNumberCountryCode");
                  int phoneNumberIndex = CursorColumns.indexOf(cursor, "phoneNumber");
                  int imageUpdatedIndex = CursorColumns.indexOf(cursor, "userProfileImageUpdatedAt");
                  // Same mapping as kind 0: presized list, every row visited once, nullable text
                  // and timestamp columns kept as null.
                  users = new ArrayList<>(cursor.getCount());
                  while (cursor.moveToNext()) {
                     long id = cursor.getLong(idIndex);
                     String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                     String countryCode = cursor.isNull(countryCodeIndex) ? null : cursor.getString(countryCodeIndex);
                     String phoneNumber = cursor.isNull(phoneNumberIndex) ? null : cursor.getString(phoneNumberIndex);
                     Long imageUpdatedAt = null;
                     if (!cursor.isNull(imageUpdatedIndex)) {
                        imageUpdatedAt = cursor.getLong(imageUpdatedIndex);
                     }
                     Date date = DateConverter.fromTimestamp(imageUpdatedAt);
                     users.add(new User2(id, nickname, countryCode, phoneNumber, date));
                  }
               } finally {
                  // As in kind 0, the statement is left acquired after the cursor closes.
                  cursor.close();
               }
               return users;
            }
      }
   }

   /**
    * Releases the shared statement once the callable is collected; whichever kind is set, the same
    * release happens.
    */
   @Override
   public final void finalize() {
      switch (this.kind) {
         case 0:
            this._statement.release();
            return;
         default:
            this._statement.release();
            return;
      }
   }
}
