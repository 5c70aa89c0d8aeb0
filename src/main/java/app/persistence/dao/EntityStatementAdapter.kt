/*
 * One adapter serves Room's delete and update calls for several chat-store tables. createQuery
 * picks the SQL by kind, and bind fills that statement's placeholders from the entity, so the two
 * must agree on the same kind's column order. The entity arrives as Any and is cast to the kind's
 * type, so the wrong entity for a kind fails with a ClassCastException.
 */
package app.persistence.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import converter.DateConverter
import entities.ChatStorageEntity
import entities.Survey
import entities.SurveyQuestion
import entities.SurveyQuestionOption

/** The chat store DAOs' delete and update statements; [kind] selects the table and the statement. */
class EntityStatementAdapter(database: RoomDatabase, @JvmField val kind: Int) :
    EntityDeletionOrUpdateAdapter<Any>(database) {

    /**
     * Accepts a DAO too, but discards it and keeps only the database and the kind.
     */
    constructor(dao: Any?, database: RoomDatabase, kind: Int) : this(database, kind)

    /**
     * Kinds 6, 10 and 12 delete one row by its key, and kind 17 rewrites every survey column. Any
     * other kind throws here, when the SQL is asked for.
     */
    override fun createQuery(): String = when (kind) {
        6 -> "DELETE FROM `chat_storage` WHERE `id` = ?"
        10 -> "DELETE FROM `survey_question` WHERE `id` = ?"
        12 -> "DELETE FROM `survey_question_option` WHERE `uuid` = ?"
        17 -> "UPDATE OR ABORT `survey` SET `chatMessageUuid` = ?,`id` = ?,`showId` = ?,`hasHeaderImage` = ?,`name` = ?,`body` = ?,`sendButtonText` = ?,`cancelButtonText` = ?,`editButtonText` = ?,`recoverButtonText` = ?,`thankYouMessage` = ?,`showSubmitButton` = ?,`canEdit` = ?,`status` = ?,`saveDate` = ?,`sendDate` = ? WHERE `chatMessageUuid` = ?"
        else -> throw IllegalArgumentException("No statement of kind $kind")
    }

    /**
     * Placeholder indexes start at 1. An unknown kind binds nothing here, because createQuery
     * already throws for it.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            6 -> statement.bindLong(1, (entity as ChatStorageEntity).id)
            10 -> statement.bindLong(1, (entity as SurveyQuestion).id)
            12 -> bindText(statement, 1, (entity as SurveyQuestionOption).uuid)
            17 -> {
                val survey = entity as Survey
                bindText(statement, 1, survey.chatMessageUuid)
                statement.bindLong(2, survey.id)
                statement.bindLong(3, survey.showId)
                statement.bindLong(4, if (survey.hasHeaderImage) 1L else 0L)
                // The seven texts fill slots 5 to 11 in this list's order. For example,
                // thankYouMessage at index 6 goes to slot 11, and a null text binds NULL.
                listOf(survey.name, survey.body, survey.sendButtonText, survey.cancelButtonText, survey.editButtonText,
                    survey.recoverButtonText, survey.thankYouMessage).forEachIndexed { i, text -> bindText(statement, 5 + i, text) }
                // Booleans are stored as 1 or 0.
                statement.bindLong(12, if (survey.showSubmitButton) 1L else 0L)
                statement.bindLong(13, if (survey.canEdit) 1L else 0L)
                // The status enum is stored by its name.
                statement.bindString(14, survey.status.name)
                // Dates go through DateConverter to a timestamp, and a null result binds NULL.
                bindDate(statement, 15, DateConverter.dateToTimestamp(survey.saveDate))
                bindDate(statement, 16, DateConverter.dateToTimestamp(survey.sendDate))
                // Slots 1 to 16 follow the SET list, and slot 17 is the WHERE key. It is bound
                // from the same chatMessageUuid as slot 1, so the row is found by the uuid it
                // already has.
                bindText(statement, 17, survey.chatMessageUuid)
            }
        }
    }

    private fun bindText(statement: SupportSQLiteStatement, index: Int, text: String?) =
        if (text == null) statement.bindNull(index) else statement.bindString(index, text)

    private fun bindDate(statement: SupportSQLiteStatement, index: Int, time: Long?) =
        if (time == null) statement.bindNull(index) else statement.bindLong(index, time)
}

/** SurveyDao's name for the same statements. */
typealias SurveyEntityAdapter = EntityStatementAdapter
