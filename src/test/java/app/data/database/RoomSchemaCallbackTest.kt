/*
 * Builds each of three Room databases as a named file under Robolectric and opens its writable
 * handle so the tables exist. It then runs RoomSchemaCallback's onValidateSchema on that handle.
 * The result's isValid must be true, and its expectedFoundMsg serves as the assertion message when
 * it is not. The event test then swaps one table for a narrower one, so the check fails and
 * reports that table.
 */
package app.data.database

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.garnoro.close.persistence.CloseDatabase
import com.squareup.moshi.Moshi
import data.db.JsonConverters
import json.JsonAdapters
import com.garnoro.close.persistence.CloseDatabase_Impl
import nu.veldezo.event_core.data.db.EventDatabase
import nu.veldezo.event_core.data.db.EventDatabase_Impl
import nu.veldezo.sportid.data.db.SportIdDatabase
import nu.veldezo.sportid.data.db.SportIdDatabase_Impl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each database creates its tables through the schema callback, and they pass its own check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomSchemaCallbackTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eventTablesMatchTheirSchema() {
        val moshi = Moshi.Builder().build()
        // Both converter instances are built on the same plain Moshi with no extra adapters and
        // are handed to Room before build.
        val database = Room.databaseBuilder(context, EventDatabase::class.java, "event.db")
            .addTypeConverter(JsonConverters(moshi))
            .addTypeConverter(JsonAdapters(moshi))
            .build() as EventDatabase_Impl
        // Opening the writable handle is what makes Room create the tables, so the check below
        // runs against a real schema rather than an empty file.
        val db = database.openHelper.writableDatabase
        assertEquals(250, db.version)
        val result = RoomSchemaCallback(database).onValidateSchema(db)
        assertTrue(result.expectedFoundMsg, result.isValid)
        // A table that differs from the expected schema is reported with both versions.
        db.execSQL("DROP TABLE `gps_ping`")
        // The new table keeps only an id column, so its definition can no longer match what the
        // callback expects for gps_ping.
        db.execSQL("CREATE TABLE `gps_ping` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        val changed = RoomSchemaCallback(database).onValidateSchema(db)
        assertFalse(changed.isValid)
        // The report must lead with the changed table's name followed directly by its
        // parenthesised column list.
        assertTrue(changed.expectedFoundMsg!!.startsWith("gps_ping("))
        database.close()
    }

    @Test
    fun sportIdAndCloseTablesMatchTheirSchema() {
        val sportId = Room.databaseBuilder(context, SportIdDatabase::class.java, "sportid.db").build() as SportIdDatabase_Impl
        val sportIdResult = RoomSchemaCallback(sportId).onValidateSchema(sportId.openHelper.writableDatabase)
        assertTrue(sportIdResult.expectedFoundMsg, sportIdResult.isValid)
        val close = Room.databaseBuilder(context, CloseDatabase::class.java, "close.db").build() as CloseDatabase_Impl
        val closeResult = RoomSchemaCallback(close).onValidateSchema(close.openHelper.writableDatabase)
        assertTrue(closeResult.expectedFoundMsg, closeResult.isValid)
        assertEquals(53, close.openHelper.readableDatabase.version)
    }
}
