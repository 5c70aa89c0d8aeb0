/*
 * Checks how the account table stores a User, using a Room database built on the Robolectric
 * application. A second insert with an existing id replaces the whole row rather than adding one.
 * Country, gender and avatar are stored as text columns. The table empties on deleteAll. The test
 * reads columns through raw SQL, so it checks what is actually stored rather than what the DAO
 * maps back.
 */
package nu.veldezo.sportid.data.db

import android.app.Application
import androidx.room.Room
import countries.CountryInfoFactory
import java.util.Date
import kotlinx.coroutines.runBlocking
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.shared.data.model.Images
import nu.veldezo.sportid.data.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account row, as the Koin module opens the sport-id database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SportIdDatabaseTest {
    @Test
    fun theAccountIsStoredOnceAndCleared() = runBlocking {
        // The database is file-backed under the name "sport_id", so it is closed at the end of the
        // test.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SportIdDatabase::class.java, "sport_id").build()
        val users = db.userDao()
        users.insert(User(7, "Ann", "Lee", Date(0), "ann@example.org", CountryInfoFactory.get("nl"), Gender.FEMALE, Images("a.jpg"), 30))
        // Same id 7 with only the names: the row count stays at 1, and the fields given only in
        // the first insert come back empty.
        users.insert(User(7, "Anna", "Lee"))
        db.openHelper.readableDatabase.query("SELECT first_name, country, gender, avatar, date_of_birth FROM user").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // A missing avatar is stored as the text "null", while a missing country, gender and
            // date of birth are SQL NULL.
            assertEquals(listOf("Anna", null, null, "null", null), (0..4).map { i -> it.getString(i) })
        }
        users.insert(User(8, "Bo", "Berg", country = CountryInfoFactory.get("nl"), gender = Gender.MALE, avatar = Images("b.jpg")))
        db.openHelper.readableDatabase.query("SELECT country, gender, avatar FROM user WHERE id = 8").use {
            it.moveToFirst()
            // Country is kept as its code, gender as its lower-case name, and the avatar as a JSON
            // object under "original".
            assertEquals(listOf("nl", "male", """{"original":"b.jpg"}"""), (0..2).map { i -> it.getString(i) })
        }
        users.deleteAll()
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM user").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.close()
    }
}
