/*
 * Looks up and saves rows of the public_image table. The lookup turns the ImageKey into text with
 * UuidConverter, binds it, checks the thread, runs the query and maps the first row back,
 * converting the stored text into an ImageKey again. save writes one entity through the save
 * adapter inside its own transaction.
 */
package app.persistence.dao;

import query.EntityInsertStatements;

import android.database.Cursor;

import com.garnoro.close.persistence.CloseDatabase_Impl;

import converters.UuidConverter;

import dbcore.RoomStatement;
import dbcore.SqlDatabase;
import dbcore.StatementFactory;

import dbutil.ContextUtils;
import dbutil.CursorColumns;

import images.ImageKey;

import java.util.TreeMap;

import model.PublicImageEntity;

public final class PublicImageDao {
   public final CloseDatabase_Impl database;
   public final EntityInsertStatements insertAdapter;
   public final EntityStatementAdapter saveAdapter;
   public final EntityStatementAdapter secondaryAdapter;

   public PublicImageDao(CloseDatabase_Impl database) {
      this.database = database;
      this.insertAdapter = new EntityInsertStatements(this, database, 19);
      this.saveAdapter = new EntityStatementAdapter(this, database, 7);
      this.secondaryAdapter = new EntityStatementAdapter(this, database, 8);
   }

   /**
    * Returns the image stored under the key, or null when no row matches.
    */
   public final PublicImageEntity findByImageKey(ImageKey imageKey) {
      TreeMap pool = RoomStatement.pool;
      RoomStatement statement = StatementFactory.acquire(1, "SELECT * FROM public_image where imageKey = ?");
      String keyText = UuidConverter.fromImageKey(imageKey);
      // A null converted key binds SQL NULL; since equality with NULL is never true in SQL, no row
      // matches and the method returns null.
      if (keyText == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, keyText);
      }
      SqlDatabase db = this.database;
      db.assertNotMainThread();
      Cursor cursor = ContextUtils.query(db, statement, false);
      PublicImageEntity image;
      try {
         int imageKeyIndex = CursorColumns.indexOf(cursor, "imageKey");
         int urlIndex = CursorColumns.indexOf(cursor, "url");
         int widthIndex = CursorColumns.indexOf(cursor, "width");
         int heightIndex = CursorColumns.indexOf(cursor, "height");
         int formatIndex = CursorColumns.indexOf(cursor, "format");
         image = null;
         if (cursor.moveToFirst()) {
            // The stored key text goes back through UuidConverter, and a null column is handed to
            // toImageKey as null.
            ImageKey storedKey = UuidConverter.toImageKey(cursor.isNull(imageKeyIndex) ? null : cursor.getString(imageKeyIndex));
            String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
            long width = cursor.getLong(widthIndex);
            long height = cursor.getLong(heightIndex);
            String format = cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex);
            image = new PublicImageEntity(storedKey, url, width, height, format);
         }
      } finally {
         // The cursor is closed and the statement released even when mapping the row throws.
         cursor.close();
         statement.release();
      }
      return image;
   }

   /**
    * Checks that the call is off the main thread, then writes the entity in its own transaction.
    */
   public final void save(PublicImageEntity image) {
      SqlDatabase db = this.database;
      db.assertNotMainThread();
      db.beginTransaction();
      try {
         this.saveAdapter.write(image);
         // Marked successful only if write returns normally; an exception skips this line, so
         // endTransaction ends the transaction without committing the write.
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
   }
}
