/*
 * Saves a survey with its questions and options through SurveyDao in an in-memory close database
 * and reads it back by chat message uuid. It then replaces the survey with a version that drops
 * one question and one option and adds another. Two helpers build the SurveyFull and
 * SurveyQuestionFull graphs that both save calls take. The second test writes one chat storage
 * entry through ChatHolder and finds it through ChatStorageService by the same keys; changing only
 * the 101 argument gives null.
 */
package app.persistence.dao

import android.app.Application
import androidx.room.Room
import app.sync2.ChatStorageService
import app.sync2.storeEntry
import com.garnoro.close.persistence.CloseDatabase
import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.Survey
import entities.SurveyQuestion
import entities.SurveyQuestionOption
import enums.SurveyStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import relation.SurveyFull
import relation.SurveyQuestionFull
import storage.StorageType
import java.util.Date

/** A chat survey stored and read back with its questions and options, and replaced by a newer version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyDaoTest {
    /**
     * allowMainThreadQueries is needed because the DAO calls run directly on the test thread; each
     * test gets a new database, closed after it.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CloseDatabase::class.java)
        .allowMainThreadQueries().build() as CloseDatabase_Impl
    private val dao = SurveyDao(db)

    @After
    fun close() = db.close()

    /**
     * The question id is passed into each of its options, and an option's index in the vararg
     * becomes its last field, so options keep the order they are given in.
     */
    private fun question(id: Long, vararg options: String) = SurveyQuestionFull().apply {
        surveyQuestion = SurveyQuestion(id, 7, "Q$id", "", "CHOICE", 0, 10, 0, null, null)
        this.options = options.mapIndexed { i, o -> SurveyQuestionOption(o, id, o, o.uppercase(), i) }
    }

    private fun survey(status: SurveyStatus, vararg questions: SurveyQuestionFull) = SurveyFull().apply {
        // Every survey built here has the chat message uuid m-1, so the replace below targets the
        // survey saved first; status and saveDate are set after construction.
        survey = Survey("m-1", 7, 101, false, "Race day", "", "Send", "Cancel", "Edit", "Recover", "Thanks", true, true)
            .also { it.status = status; it.saveDate = Date(1000) }
        this.questions = questions.toList()
    }

    @Test
    fun aSurveyIsStoredWithItsQuestionsAndReplacedByANewerVersion() {
        dao.saveSurveyFull(survey(SurveyStatus.NEW, question(1, "a", "b"), question(2, "c")))
        val stored = dao.findSurveyByChatMessageUuid("m-1")!!
        assertEquals(SurveyStatus.NEW, stored.survey.status)
        assertEquals(Date(1000), stored.survey.saveDate)
        assertEquals(mapOf(1L to listOf("a", "b"), 2L to listOf("c")),
            stored.questions.associate { it.surveyQuestion.id to it.options.map { o -> o.uuid } })

        // Question 2 and option b are gone from the newer version, option d is new.
        dao.replaceSurveyFull(survey(SurveyStatus.SAVED, question(1, "a", "d")))
        // Only question 1 is left, with options a and d, so replacing also removes the question
        // and option that the newer version no longer has.
        val replaced = dao.findSurveyByChatMessageUuid("m-1")!!
        assertEquals(SurveyStatus.SAVED, replaced.survey.status)
        assertEquals(listOf("a", "d"), replaced.questions.single().options.map { it.uuid })
        // A uuid that was never stored gives null rather than an error.
        assertNull(dao.findSurveyByChatMessageUuid("m-2"))
    }

    @Test
    fun aStoredChatValueIsFoundByChatShowAndName() {
        ChatHolder(db).storeEntry(3, 101, "bib", "42")
        val entry = ChatStorageService(ChatStorageDao(db)).getEntry(3, "bib", 101)!!
        assertEquals(StorageType.STRING to "42", entry.type to entry.value)
        assertNull(ChatStorageService(ChatStorageDao(db)).getEntry(3, "bib", 102))
    }
}
