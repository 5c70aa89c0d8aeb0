/*
 * Reads and writes surveys as trees of survey, questions and per-question options, using Room over
 * three tables: survey, survey_question and survey_question_option. Both readers follow the same
 * path. They walk the survey cursor once to seed a LongSparseArray keyed by survey id.
 * loadQuestionsInto then fills those lists with one IN query and, in turn, calls loadOptionsInto
 * to fill option lists keyed by question id. A second pass over the cursor builds the SurveyFull
 * objects. On the write side, saveSurveyFull inserts a whole tree, and replaceSurveyFull diffs an
 * incoming tree against stored rows inside one outer transaction.
 */
package app.persistence.dao

import androidx.collection.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import app.data.query.CleanupStatement
import app.data.query.EntityInsertAdapter
import app.data.query.EntityUpdateStatements
import com.garnoro.close.persistence.CloseDatabase_Impl
import converter.DateConverter as Converters
import enums.SurveyStatus
import entities.Survey
import entities.SurveyQuestion
import entities.SurveyQuestionOption
import relation.SurveyFull
import relation.SurveyQuestionFull
import java.util.concurrent.Callable

/**
 * All methods work against the single database passed in. The blocking methods call
 * assertNotMainThread before opening a transaction, so a call on the main thread fails unless the
 * database allows main-thread queries.
 */
class SurveyDao(val __db: CloseDatabase_Impl) {

    /**
     * Adapters are built once, when the DAO is constructed, and reused by every call. The survey,
     * question and option insertion adapters back saveSurveyFull, insertSurveyQuestion and
     * insertSurveyQuestionOption.
     */
    val __insertionAdapterOfSurvey = EntityInsertAdapter(this, __db, 18)
    val __insertionAdapterOfSurveyQuestion = EntityInsertAdapter(__db, 20)
    val __insertionAdapterOfSurveyQuestionOption = EntityInsertAdapter(__db, 21)
    val __extraInsertionAdapter = EntityInsertAdapter(__db, 22)
    val __entityAdapter = SurveyEntityAdapter(__db, 9)
    /**
     * The question deletion adapter serves deleteSurveyQuestion. The option one removes stored
     * options that an incoming question no longer lists during doReplaceSurveyFull.
     */
    val __deletionAdapterOfSurveyQuestion = SurveyEntityAdapter(__db, 10)
    val __deletionAdapterOfSurveyQuestionOption = SurveyEntityAdapter(__db, 12)

    init {
        // Instance is not kept
        SurveyEntityAdapter(__db, 15)
    }

    /**
     * These three update adapters are used only by doReplaceSurveyFull, one for each level of the
     * survey tree.
     */
    val __updateAdapterOfSurvey = SurveyEntityAdapter(this, __db, 17)
    val __updateAdapterOfSurveyQuestion = EntityUpdateStatements(__db, 23)
    val __updateAdapterOfSurveyQuestionOption = EntityUpdateStatements(__db, 26)

    init {
        // Instance is not kept
        SurveyEntityAdapter(__db, 0)
    }

    val __sharedStatement = CleanupStatement(__db, 5)

    //SurveyFull
    fun findSurveyByChatMessageUuid(chatMessageUuid: String?): SurveyFull? {
        // Loads one survey with its questions and each question's options in a single read
        // transaction. A null argument binds SQL NULL. Because NULL = NULL is not true in SQL, a
        // null argument matches no row and the method returns null.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM survey WHERE chatMessageUuid = ?", 1)
        if (chatMessageUuid == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, chatMessageUuid)
        }
        // The transaction keeps the survey query and the later question and option queries on one
        // consistent view of the three tables.
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            val _cursor = query(__db, _statement, true, null)
            try {
                // Columns are looked up by name because SELECT * gives no fixed order. A missing
                // column throws here instead of reading the wrong field.
                val _cursorIndexOfChatMessageUuid = getColumnIndexOrThrow(_cursor, "chatMessageUuid")
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfShowId = getColumnIndexOrThrow(_cursor, "showId")
                val _cursorIndexOfHasHeaderImage = getColumnIndexOrThrow(_cursor, "hasHeaderImage")
                val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfBody = getColumnIndexOrThrow(_cursor, "body")
                val _cursorIndexOfSendButtonText = getColumnIndexOrThrow(_cursor, "sendButtonText")
                val _cursorIndexOfCancelButtonText = getColumnIndexOrThrow(_cursor, "cancelButtonText")
                val _cursorIndexOfEditButtonText = getColumnIndexOrThrow(_cursor, "editButtonText")
                val _cursorIndexOfRecoverButtonText = getColumnIndexOrThrow(_cursor, "recoverButtonText")
                val _cursorIndexOfThankYouMessage = getColumnIndexOrThrow(_cursor, "thankYouMessage")
                val _cursorIndexOfShowSubmitButton = getColumnIndexOrThrow(_cursor, "showSubmitButton")
                val _cursorIndexOfCanEdit = getColumnIndexOrThrow(_cursor, "canEdit")
                val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfSaveDate = getColumnIndexOrThrow(_cursor, "saveDate")
                val _cursorIndexOfSendDate = getColumnIndexOrThrow(_cursor, "sendDate")
                // First pass: one empty list is seeded for each distinct survey id, so
                // loadQuestionsInto can fetch the questions for all surveys with one IN query. The
                // containsKey check keeps a duplicate id from replacing a list that is already
                // there.
                val _collectionQuestions = LongSparseArray<ArrayList<SurveyQuestionFull>>()
                while (_cursor.moveToNext()) {
                    val _tmpKey = _cursor.getLong(_cursorIndexOfId)
                    if (!_collectionQuestions.containsKey(_tmpKey)) {
                        _collectionQuestions.put(_tmpKey, ArrayList())
                    }
                }
                // Rewinds the cursor to before the first row so it can be read again after the
                // key-collecting pass.
                _cursor.moveToPosition(-1)
                // Fills the seeded lists in place. A survey with no stored questions keeps its
                // empty list.
                loadQuestionsInto(_collectionQuestions)
                val _result: SurveyFull?
                if (_cursor.moveToFirst()) {
                    val _tmpChatMessageUuid = if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) null else _cursor.getString(_cursorIndexOfChatMessageUuid)
                    val _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpShowId = _cursor.getLong(_cursorIndexOfShowId)
                    // Booleans are stored as integers: any non-zero value reads as true and 0
                    // reads as false.
                    val _tmpHasHeaderImage = _cursor.getInt(_cursorIndexOfHasHeaderImage) != 0
                    val _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
                    val _tmpBody = if (_cursor.isNull(_cursorIndexOfBody)) null else _cursor.getString(_cursorIndexOfBody)
                    val _tmpSendButtonText = if (_cursor.isNull(_cursorIndexOfSendButtonText)) null else _cursor.getString(_cursorIndexOfSendButtonText)
                    val _tmpCancelButtonText = if (_cursor.isNull(_cursorIndexOfCancelButtonText)) null else _cursor.getString(_cursorIndexOfCancelButtonText)
                    val _tmpEditButtonText = if (_cursor.isNull(_cursorIndexOfEditButtonText)) null else _cursor.getString(_cursorIndexOfEditButtonText)
                    val _tmpRecoverButtonText = if (_cursor.isNull(_cursorIndexOfRecoverButtonText)) null else _cursor.getString(_cursorIndexOfRecoverButtonText)
                    val _tmpThankYouMessage = if (_cursor.isNull(_cursorIndexOfThankYouMessage)) null else _cursor.getString(_cursorIndexOfThankYouMessage)
                    val _tmpShowSubmitButton = _cursor.getInt(_cursorIndexOfShowSubmitButton) != 0
                    val _tmpCanEdit = _cursor.getInt(_cursorIndexOfCanEdit) != 0
                    // Status and the two dates are not constructor arguments, so they are set on
                    // the new Survey after it is built.
                    val _tmpParent = Survey(_tmpChatMessageUuid, _tmpId, _tmpShowId, _tmpHasHeaderImage, _tmpName, _tmpBody, _tmpSendButtonText, _tmpCancelButtonText, _tmpEditButtonText, _tmpRecoverButtonText, _tmpThankYouMessage, _tmpShowSubmitButton, _tmpCanEdit)
                    // Status is stored as the enum constant's name. valueOf throws
                    // IllegalArgumentException for an unknown name. A NULL column leaves status
                    // null, so the !! below throws NullPointerException and the read fails.
                    val _tmp_3: String? = if (_cursor.isNull(_cursorIndexOfStatus)) null else _cursor.getString(_cursorIndexOfStatus)
                    val _tmpStatus: SurveyStatus? = if (_tmp_3 != null) SurveyStatus.valueOf(_tmp_3) else null
                    _tmpParent.status = _tmpStatus!!
                    // Dates are stored as Long timestamps, and a NULL column passes null to the
                    // converter.
                    _tmpParent.saveDate = Converters.fromTimestamp(if (_cursor.isNull(_cursorIndexOfSaveDate)) null else _cursor.getLong(_cursorIndexOfSaveDate))
                    _tmpParent.sendDate = Converters.fromTimestamp(if (_cursor.isNull(_cursorIndexOfSendDate)) null else _cursor.getLong(_cursorIndexOfSendDate))
                    // This uses the same id that was seeded in the first pass, so the list exists
                    // and the !! on it holds.
                    val _tmpQuestionsCollection = _collectionQuestions.get(_cursor.getLong(_cursorIndexOfId))
                    val _item = SurveyFull()
                    _item.survey = _tmpParent
                    _item.questions = _tmpQuestionsCollection!!
                    _result = _item
                } else {
                    _result = null
                }
                // The transaction is marked successful only after mapping finishes. An exception
                // before this point makes endTransaction roll back, which for a read simply ends
                // it.
                __db.setTransactionSuccessful()
                return _result
            } finally {
                // The cursor and the pooled statement are released on every exit path, including
                // exceptions.
                _cursor.close()
                _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Returns LiveData that reruns the query whenever any of the three survey tables changes, so
     * edits to a question or option also refresh the list. Null elements bind NULL and match no
     * row. Example: for ["a", "b"] the SQL ends in IN (?,?), with "a" bound at index 1 and "b" at
     * index 2.
     */
    fun observeSurveyByChatMessageUuids(
            chatMessageUuids: List<String?>
    ): LiveData<List<SurveyFull>> {
        val _stringBuilder = newStringBuilder()
        _stringBuilder.append("SELECT * FROM survey WHERE chatMessageUuid in (")
        val _inputSize = chatMessageUuids.size
        // Appends one comma-separated ? per element, so the placeholder count equals the list size
        // and matches the bind loop below.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _argCount = 0 + _inputSize
        val _statement = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex = 1
        for (_item in chatMessageUuids) {
            if (_item == null) {
                _statement.bindNull(_argIndex)
            } else {
              _statement.bindString(_argIndex, _item)
            }
            _argIndex++
        }
        // All three tables are listed, not just survey, because the result also carries questions
        // and options read from the other two.
        return __db.invalidationTracker.createLiveData(arrayOf("survey_question_option", "survey_question", "survey"), true, object : Callable<List<SurveyFull>?> {
          override fun call(): List<SurveyFull>? {
            __db.beginTransaction()
            try {
              val _cursor = query(__db, _statement, true, null)
              try {
                val _cursorIndexOfChatMessageUuid = getColumnIndexOrThrow(_cursor, "chatMessageUuid")
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfShowId = getColumnIndexOrThrow(_cursor, "showId")
                val _cursorIndexOfHasHeaderImage = getColumnIndexOrThrow(_cursor, "hasHeaderImage")
                val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfBody = getColumnIndexOrThrow(_cursor, "body")
                val _cursorIndexOfSendButtonText = getColumnIndexOrThrow(_cursor, "sendButtonText")
                val _cursorIndexOfCancelButtonText = getColumnIndexOrThrow(_cursor, "cancelButtonText")
                val _cursorIndexOfEditButtonText = getColumnIndexOrThrow(_cursor, "editButtonText")
                val _cursorIndexOfRecoverButtonText = getColumnIndexOrThrow(_cursor, "recoverButtonText")
                val _cursorIndexOfThankYouMessage = getColumnIndexOrThrow(_cursor, "thankYouMessage")
                val _cursorIndexOfShowSubmitButton = getColumnIndexOrThrow(_cursor, "showSubmitButton")
                val _cursorIndexOfCanEdit = getColumnIndexOrThrow(_cursor, "canEdit")
                val _cursorIndexOfStatus = getColumnIndexOrThrow(_cursor, "status")
                val _cursorIndexOfSaveDate = getColumnIndexOrThrow(_cursor, "saveDate")
                val _cursorIndexOfSendDate = getColumnIndexOrThrow(_cursor, "sendDate")
                // Uses the same two passes as findSurveyByChatMessageUuid: collect the survey ids,
                // batch-load questions and options, then map every row.
                val _collectionQuestions = LongSparseArray<ArrayList<SurveyQuestionFull>>()
                while (_cursor.moveToNext()) {
                  val _tmpKey = _cursor.getLong(_cursorIndexOfId)
                  if (!_collectionQuestions.containsKey(_tmpKey)) {
                    _collectionQuestions.put(_tmpKey, ArrayList())
                  }
                }
                _cursor.moveToPosition(-1)
                loadQuestionsInto(_collectionQuestions)
                // The list is sized to the row count, with one SurveyFull per row in cursor order.
                // The query has no ORDER BY, so that order is whatever SQLite returns.
                val _result: MutableList<SurveyFull> = ArrayList(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _tmpChatMessageUuid: String?
                  if (_cursor.isNull(_cursorIndexOfChatMessageUuid)) {
                      _tmpChatMessageUuid = null
                  } else {
                    _tmpChatMessageUuid = _cursor.getString(_cursorIndexOfChatMessageUuid)
                  }
                    val _tmpId: Long
                  _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpShowId: Long
                  _tmpShowId = _cursor.getLong(_cursorIndexOfShowId)
                    val _tmpHasHeaderImage: Boolean
                    val _tmp: Int
                  _tmp = _cursor.getInt(_cursorIndexOfHasHeaderImage)
                  _tmpHasHeaderImage = _tmp != 0
                    val _tmpName: String?
                  if (_cursor.isNull(_cursorIndexOfName)) {
                      _tmpName = null
                  } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                  }
                    val _tmpBody: String?
                  if (_cursor.isNull(_cursorIndexOfBody)) {
                      _tmpBody = null
                  } else {
                    _tmpBody = _cursor.getString(_cursorIndexOfBody)
                  }
                    val _tmpSendButtonText: String?
                  if (_cursor.isNull(_cursorIndexOfSendButtonText)) {
                      _tmpSendButtonText = null
                  } else {
                    _tmpSendButtonText = _cursor.getString(_cursorIndexOfSendButtonText)
                  }
                    val _tmpCancelButtonText: String?
                  if (_cursor.isNull(_cursorIndexOfCancelButtonText)) {
                      _tmpCancelButtonText = null
                  } else {
                    _tmpCancelButtonText = _cursor.getString(_cursorIndexOfCancelButtonText)
                  }
                    val _tmpEditButtonText: String?
                  if (_cursor.isNull(_cursorIndexOfEditButtonText)) {
                      _tmpEditButtonText = null
                  } else {
                    _tmpEditButtonText = _cursor.getString(_cursorIndexOfEditButtonText)
                  }
                    val _tmpRecoverButtonText: String?
                  if (_cursor.isNull(_cursorIndexOfRecoverButtonText)) {
                      _tmpRecoverButtonText = null
                  } else {
                    _tmpRecoverButtonText = _cursor.getString(_cursorIndexOfRecoverButtonText)
                  }
                    val _tmpThankYouMessage: String?
                  if (_cursor.isNull(_cursorIndexOfThankYouMessage)) {
                      _tmpThankYouMessage = null
                  } else {
                    _tmpThankYouMessage = _cursor.getString(_cursorIndexOfThankYouMessage)
                  }
                    val _tmpShowSubmitButton: Boolean
                  val _tmp_1: Int
                  _tmp_1 = _cursor.getInt(_cursorIndexOfShowSubmitButton)
                  _tmpShowSubmitButton = _tmp_1 != 0
                    val _tmpCanEdit: Boolean
                  val _tmp_2: Int
                  _tmp_2 = _cursor.getInt(_cursorIndexOfCanEdit)
                  _tmpCanEdit = _tmp_2 != 0
                    val _tmpParent: Survey
                  _tmpParent = Survey(_tmpChatMessageUuid, _tmpId, _tmpShowId, _tmpHasHeaderImage, _tmpName, _tmpBody, _tmpSendButtonText, _tmpCancelButtonText, _tmpEditButtonText, _tmpRecoverButtonText, _tmpThankYouMessage, _tmpShowSubmitButton, _tmpCanEdit)
                    val _tmpStatus: SurveyStatus?
                    val _tmp_3: String?
                  if (_cursor.isNull(_cursorIndexOfStatus)) {
                      _tmp_3 = null
                  } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfStatus)
                  }
                  if (_tmp_3 != null) {
                    _tmpStatus = SurveyStatus.valueOf(_tmp_3)
                  } else {
                    _tmpStatus = null
                  }
                  // As in the single-survey read, a NULL or unknown status throws here, and the
                  // exception leaves call() without producing a list.
                  _tmpParent.status = _tmpStatus!!
                    val _tmp_4: Long?
                  if (_cursor.isNull(_cursorIndexOfSaveDate)) {
                      _tmp_4 = null
                  } else {
                    _tmp_4 = _cursor.getLong(_cursorIndexOfSaveDate)
                  }
                  _tmpParent.saveDate = Converters.fromTimestamp(_tmp_4)
                    val _tmp_5: Long?
                  if (_cursor.isNull(_cursorIndexOfSendDate)) {
                      _tmp_5 = null
                  } else {
                    _tmp_5 = _cursor.getLong(_cursorIndexOfSendDate)
                  }
                  _tmpParent.sendDate = Converters.fromTimestamp(_tmp_5)
                    val _tmpQuestionsCollection: ArrayList<SurveyQuestionFull>?
                  val _tmpKey_1: Long
                  _tmpKey_1 = _cursor.getLong(_cursorIndexOfId)
                  // Every id was seeded in the first pass, so this lookup finds a list and the !!
                  // below holds.
                  _tmpQuestionsCollection = _collectionQuestions.get(_tmpKey_1)
                  val _item_1 = SurveyFull()
                  _item_1.survey = _tmpParent
                  _item_1.questions = _tmpQuestionsCollection!!
                  _result.add(_item_1)
                }
                __db.setTransactionSuccessful()
                return _result
              } finally {
                _cursor.close()
              }
            } finally {
              __db.endTransaction()
            }
          }

          // The statement is bound once and run again on every invalidation, so it cannot be
          // released after one run. Release is left to the finalization of this callable.
          protected fun finalize() {
            _statement.release()
          }
        })
    }

    //SurveyQuestion
    fun deleteSurveyQuestion(surveyQuestion: SurveyQuestion) {
        // Deletes the given question through the deletion adapter inside its own transaction. When
        // called under replaceSurveyFull, this transaction nests inside the outer one and commits
        // only with it.
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            __deletionAdapterOfSurveyQuestion.handle(surveyQuestion)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    // Fills each question list in mapParam, keyed by survey id, with the stored questions and their options
    fun loadQuestionsInto(mapParam: LongSparseArray<ArrayList<SurveyQuestionFull>>) {
        // There is nothing to load for an empty map. This check also ends the recursion on a batch
        // that came out empty.
        if (mapParam.isEmpty()) {
            return
        }
        // SQLite limits how many parameters one statement may bind, so larger maps are split into
        // batches under that limit and this method runs once per batch. Example: with a limit of
        // 999, 2,500 survey ids run as 999, 999 and 502.
        if (mapParam.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            recursiveFetchLongSparseArray(mapParam, true) { _tmpMap ->
              loadQuestionsInto(_tmpMap)
              Unit
            }
            return
        }
        val _stringBuilder = newStringBuilder()
        // Columns are listed explicitly so the reads below can use fixed positions: 0 is id, 1
        // surveyId, 2 name, and so on up to 9 valueString.
        _stringBuilder.append("SELECT `id`,`surveyId`,`name`,`description`,`questionType`,`minimumValue`,`maximumValue`,`maximumLength`,`valueInt`,`valueString` FROM `survey_question` WHERE `surveyId` IN (")
        val _inputSize = mapParam.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _argCount = 0 + _inputSize
        val _stmt = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex = 1
        // Binds each survey id in the map's key order, one per placeholder, starting at index 1.
        for (i in 0 until mapParam.size()) {
            val _item = mapParam.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor = query(__db, _stmt, true, null)
        try {
            // _itemKeyIndex: index of key for extracting values from Cursor
            val _itemKeyIndex = getColumnIndex(_cursor, "surveyId")
            // surveyId is in the select list, so this branch applies only if the column were
            // absent. In that case every list stays empty.
            if (_itemKeyIndex == -1) {
                return
            }
            // Inner relation: one option list is seeded per question id (column 0), and options
            // for all these questions are then loaded with one more IN query.
            val _collectionOptions = LongSparseArray<ArrayList<SurveyQuestionOption>>()
            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getLong(0)
                if (!_collectionOptions.containsKey(_tmpKey)) {
                    _collectionOptions.put(_tmpKey, ArrayList())
                }
            }
            _cursor.moveToPosition(-1)
            loadOptionsInto(_collectionOptions)
            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getLong(_itemKeyIndex)
                // Rows whose survey id is not a key of this map are skipped. With batching, each
                // call fills only the lists of its own batch.
                val _valuesCollection = mapParam.get(_tmpKey)
                if (_valuesCollection == null) {
                    continue
                }
                val _tmpId = _cursor.getLong(0)
                val _tmpSurveyId = _cursor.getLong(1)
                val _tmpName = if (_cursor.isNull(2)) null else _cursor.getString(2)
                val _tmpDescription = if (_cursor.isNull(3)) null else _cursor.getString(3)
                val _tmpQuestionType = if (_cursor.isNull(4)) null else _cursor.getString(4)
                // Minimum, maximum and length are read as plain ints. Of the numeric columns, only
                // valueInt is checked for NULL and may stay null.
                val _tmpMinimumValue = _cursor.getInt(5)
                val _tmpMaximumValue = _cursor.getInt(6)
                val _tmpMaximumLength = _cursor.getInt(7)
                val _tmpValueInt: Int? = if (_cursor.isNull(8)) null else _cursor.getInt(8)
                val _tmpValueString = if (_cursor.isNull(9)) null else _cursor.getString(9)
                val _tmpSurveyQuestion = SurveyQuestion(_tmpId, _tmpSurveyId, _tmpName, _tmpDescription, _tmpQuestionType, _tmpMinimumValue, _tmpMaximumValue, _tmpMaximumLength, _tmpValueInt, _tmpValueString)
                // Column 0 is the question id, the same key seeded above, so the option list is
                // present.
                val _tmpOptionsCollection = _collectionOptions.get(_cursor.getLong(0))
                val _item_1 = SurveyQuestionFull()
                _item_1.surveyQuestion = _tmpSurveyQuestion
                _item_1.options = _tmpOptionsCollection!!
                // Results are appended to the caller's list, so callers see them through the map
                // they passed in, not through a return value.
                _valuesCollection.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    /**
     * Inserts the survey, then each question followed by that question's options. Each insert runs
     * in its own transaction, so a failure partway through leaves the rows already written in
     * place unless the caller wraps the whole call in a transaction.
     */
    fun saveSurveyFull(surveyFull: SurveyFull) {
        val survey = surveyFull.survey
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            __insertionAdapterOfSurvey.insert(survey)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        // Order is survey first, then for each question the question row before its options,
        // following the list order of the input.
        surveyFull.questions.forEach { surveyQuestionFull: SurveyQuestionFull ->
            insertSurveyQuestion(
                    surveyQuestionFull.surveyQuestion
            )
            surveyQuestionFull.options.forEach { o ->
              insertSurveyQuestionOption(o)
            }
        }
    }

    /**
     * Single-row insert in its own transaction. It is used by saveSurveyFull and by
     * doReplaceSurveyFull for questions with no stored match.
     */
    fun insertSurveyQuestion(surveyQuestion: SurveyQuestion) {
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            __insertionAdapterOfSurveyQuestion.insert(surveyQuestion)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Single-row option insert. It is used for new trees and for options whose uuid has no stored
     * match during a replace.
     */
    fun insertSurveyQuestionOption(surveyQuestionOption: SurveyQuestionOption) {
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            __insertionAdapterOfSurveyQuestionOption.insert(surveyQuestionOption)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Runs the whole sync in one outer transaction. The begin/end pairs inside doReplaceSurveyFull
     * nest in it, and SQLite commits only when this outer transaction is marked successful. As a
     * result, an exception anywhere rolls back every update, insert and delete together.
     */
    fun replaceSurveyFull(surveyFull: SurveyFull) {
        __db.beginTransaction()
        try {
            doReplaceSurveyFull(surveyFull)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    // Fills each option list in mapParam, keyed by question id, with the stored options
    fun loadOptionsInto(mapParam: LongSparseArray<ArrayList<SurveyQuestionOption>>) {
        // An empty map returns at once; batching above the parameter limit works as in
        // loadQuestionsInto, but the keys here are question ids.
        if (mapParam.isEmpty()) {
            return
        }
        if (mapParam.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
            recursiveFetchLongSparseArray(mapParam, true) { _tmpMap ->
              loadOptionsInto(_tmpMap)
              Unit
            }
            return
        }
        val _stringBuilder = newStringBuilder()
        // The explicit column list fixes positions: 0 uuid, 1 surveyQuestionId, 2 value, 3 name, 4
        // sortOrder. There is no ORDER BY, so options are not sorted by sortOrder here.
        _stringBuilder.append("SELECT `uuid`,`surveyQuestionId`,`value`,`name`,`sortOrder` FROM `survey_question_option` WHERE `surveyQuestionId` IN (")
        val _inputSize = mapParam.size()
        appendPlaceholders(_stringBuilder,
                _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _argCount = 0 + _inputSize
        val _stmt = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex = 1
        for (i in 0 until mapParam.size()) {
            val _item = mapParam.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor = query(__db, _stmt, false, null)
        try {
            // _itemKeyIndex: index of key for extracting values from Cursor
            val _itemKeyIndex = getColumnIndex(_cursor, "surveyQuestionId")
            if (_itemKeyIndex == -1) {
                return
            }
            // _cursorIndexOfUuid: the index of resulting relation column with requested column name.
            val _cursorIndexOfUuid = 0
            while (_cursor.moveToNext()) {
                val _tmpKey = _cursor.getLong(_itemKeyIndex)
                // Only rows for questions in this batch are kept, and each one is appended to its
                // question's list.
                val _valuesCollection = mapParam.get(_tmpKey)
                if (_valuesCollection == null) {
                    continue
                }
                val _item_1: SurveyQuestionOption
                val _tmpUuid: String?
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null
                } else {
                  _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                }
                val _tmpSurveyQuestionId: Long
                _tmpSurveyQuestionId = _cursor.getLong(1)
                val _tmpValue: String?
                if (_cursor.isNull(2)) {
                    _tmpValue = null
                } else {
                  _tmpValue = _cursor.getString(2)
                }
                val _tmpName: String?
                if (_cursor.isNull(3)) {
                    _tmpName = null
                } else {
                  _tmpName = _cursor.getString(3)
                }
                val _tmpSortOrder: Int
                _tmpSortOrder = _cursor.getInt(4)
                _item_1 = SurveyQuestionOption(_tmpUuid,_tmpSurveyQuestionId,_tmpValue,_tmpName,_tmpSortOrder)
                _valuesCollection.add(_item_1)
            }
        } finally {
            _cursor.close()
        }
    }

    // Updates the survey and syncs its questions and options with the stored ones:
    // known entries are updated, new ones inserted, missing ones deleted
    fun doReplaceSurveyFull(surveyFull: SurveyFull) {
        // Without an outer transaction each step below commits on its own; replaceSurveyFull
        // supplies that outer transaction.
        val survey = surveyFull.survey
        __db.assertNotMainThread()
        __db.beginTransaction()
        try {
            // The survey row goes only through the update adapter, and nothing in this method
            // inserts it.
            __updateAdapterOfSurvey.handle(survey)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
        // Reads the questions stored for this survey, with their options, to diff against the
        // incoming tree.
        val surveyId = surveyFull.survey.id
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM survey_question WHERE surveyId = ?", 1)
        _statement.bindLong(1, surveyId)
        __db.assertNotMainThread()
        __db.beginTransaction()
        val existingQuestions: ArrayList<SurveyQuestionFull> = try {
            val _cursor = query(__db, _statement, true, null)
            try {
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfSurveyId = getColumnIndexOrThrow(_cursor, "surveyId")
                val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                val _cursorIndexOfQuestionType = getColumnIndexOrThrow(_cursor, "questionType")
                val _cursorIndexOfMinimumValue = getColumnIndexOrThrow(_cursor, "minimumValue")
                val _cursorIndexOfMaximumValue = getColumnIndexOrThrow(_cursor, "maximumValue")
                val _cursorIndexOfMaximumLength = getColumnIndexOrThrow(_cursor, "maximumLength")
                val _cursorIndexOfValueInt = getColumnIndexOrThrow(_cursor, "valueInt")
                val _cursorIndexOfValueString = getColumnIndexOrThrow(_cursor, "valueString")
                // Uses the same seed-and-batch pattern as the readers: one list per stored
                // question id, filled by loadOptionsInto.
                val _collectionOptions = LongSparseArray<ArrayList<SurveyQuestionOption>>()
                while (_cursor.moveToNext()) {
                    val _tmpKey = _cursor.getLong(_cursorIndexOfId)
                    if (!_collectionOptions.containsKey(_tmpKey)) {
                        _collectionOptions.put(_tmpKey, ArrayList())
                    }
                }
                _cursor.moveToPosition(-1)
                loadOptionsInto(_collectionOptions)
                val _result = ArrayList<SurveyQuestionFull>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpSurveyId = _cursor.getLong(_cursorIndexOfSurveyId)
                    val _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
                    val _tmpDescription = if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
                    val _tmpQuestionType = if (_cursor.isNull(_cursorIndexOfQuestionType)) null else _cursor.getString(_cursorIndexOfQuestionType)
                    val _tmpMinimumValue = _cursor.getInt(_cursorIndexOfMinimumValue)
                    val _tmpMaximumValue = _cursor.getInt(_cursorIndexOfMaximumValue)
                    val _tmpMaximumLength = _cursor.getInt(_cursorIndexOfMaximumLength)
                    val _tmpValueInt: Int? = if (_cursor.isNull(_cursorIndexOfValueInt)) null else _cursor.getInt(_cursorIndexOfValueInt)
                    val _tmpValueString = if (_cursor.isNull(_cursorIndexOfValueString)) null else _cursor.getString(_cursorIndexOfValueString)
                    val _tmpSurveyQuestion = SurveyQuestion(_tmpId, _tmpSurveyId, _tmpName, _tmpDescription, _tmpQuestionType, _tmpMinimumValue, _tmpMaximumValue, _tmpMaximumLength, _tmpValueInt, _tmpValueString)
                    val _tmpOptionsCollection = _collectionOptions.get(_cursor.getLong(_cursorIndexOfId))
                    val _item = SurveyQuestionFull()
                    _item.surveyQuestion = _tmpSurveyQuestion
                    _item.options = _tmpOptionsCollection!!
                    _result.add(_item)
                }
                __db.setTransactionSuccessful()
                _result
            } finally {
                _cursor.close()
                _statement.release()
            }
        } finally {
            __db.endTransaction()
        }
        // Stored questions are keyed by id. Each incoming question that matches is removed from
        // the map after processing, so whatever remains at the end was stored but is absent from
        // the input and gets deleted. Example: stored {1,2,3}, incoming {2,4}: question 2 is
        // updated, 4 is inserted with its options, and 1 and 3 are deleted.
        val questionMap = existingQuestions.associateBy { q -> q.surveyQuestion.id }.toMutableMap()
        surveyFull.questions.forEach { surveyQuestionFull: SurveyQuestionFull ->
            val surveyQuestion = surveyQuestionFull.surveyQuestion
            val questionId: Long = surveyQuestion.id
            // If the input has duplicate ids, the first match removes the key, so a second
            // question with the same id goes to the insert branch.
            if (questionMap.containsKey(questionId)) {
                __db.assertNotMainThread()
                __db.beginTransaction()
                try {
                    __updateAdapterOfSurveyQuestion.handle(surveyQuestion)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
                // Options for this question are queried again here and matched by uuid, not by
                // list position.
                val optionStatement = RoomSQLiteQuery.acquire("SELECT * FROM survey_question_option WHERE surveyQuestionId = ?", 1)
                optionStatement.bindLong(1, surveyQuestionFull.surveyQuestion.id)
                __db.assertNotMainThread()
                __db.beginTransaction()
                val origOptions: ArrayList<SurveyQuestionOption> = try {
                    val _cursor = query(__db, optionStatement, false, null)
                    try {
                        val _cursorIndexOfUuid = getColumnIndexOrThrow(_cursor, "uuid")
                        val _cursorIndexOfSurveyQuestionId = getColumnIndexOrThrow(_cursor, "surveyQuestionId")
                        val _cursorIndexOfValue = getColumnIndexOrThrow(_cursor, "value")
                        val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
                        val _cursorIndexOfSortOrder = getColumnIndexOrThrow(_cursor, "sortOrder")
                        val _result = ArrayList<SurveyQuestionOption>(_cursor.getCount())
                        while (_cursor.moveToNext()) {
                            val _tmpUuid = if (_cursor.isNull(_cursorIndexOfUuid)) null else _cursor.getString(_cursorIndexOfUuid)
                            val _tmpSurveyQuestionId = _cursor.getLong(_cursorIndexOfSurveyQuestionId)
                            val _tmpValue = if (_cursor.isNull(_cursorIndexOfValue)) null else _cursor.getString(_cursorIndexOfValue)
                            val _tmpName = if (_cursor.isNull(_cursorIndexOfName)) null else _cursor.getString(_cursorIndexOfName)
                            val _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder)
                            _result.add(SurveyQuestionOption(_tmpUuid, _tmpSurveyQuestionId, _tmpValue, _tmpName, _tmpSortOrder))
                        }
                        __db.setTransactionSuccessful()
                        _result
                    } finally {
                        _cursor.close()
                        optionStatement.release()
                    }
                } finally {
                    __db.endTransaction()
                }
                // Stored options are keyed by uuid and use the same remove-then-sweep scheme.
                // Example: stored {a,b}, incoming {b,c}: b is updated, c is inserted and a is
                // deleted. A null uuid is a valid map key, so a stored option with a null uuid
                // matches an incoming one with a null uuid.
                val optionMap = origOptions.associateBy { o -> o.uuid }.toMutableMap()
                surveyQuestionFull.options.forEach { o: SurveyQuestionOption ->
                    if (optionMap.containsKey(o.uuid)) {
                        __db.assertNotMainThread()
                        __db.beginTransaction()
                        try {
                            __updateAdapterOfSurveyQuestionOption.handle(o)
                            __db.setTransactionSuccessful()
                        } finally {
                            __db.endTransaction()
                        }
                        optionMap.remove(o.uuid)
                    } else {
                        insertSurveyQuestionOption(o)
                    }
                }
                // The options left over are stored options the incoming question no longer lists.
                // Each is deleted in its own nested transaction.
                if (!optionMap.isEmpty()) {
                    optionMap.values.forEach { o ->
                        __db.assertNotMainThread()
                        __db.beginTransaction()
                        try {
                            __deletionAdapterOfSurveyQuestionOption.handle(o)
                            __db.setTransactionSuccessful()
                        } finally {
                            __db.endTransaction()
                        }
                    }
                }
                // Removes the question from the map so the final sweep keeps it.
                questionMap.remove(questionId)
            } else {
                // A new question is inserted before its options, in the same order saveSurveyFull
                // uses.
                insertSurveyQuestion(
                        surveyQuestionFull.surveyQuestion
                )
                surveyQuestionFull.options.forEach { o ->
                  insertSurveyQuestionOption(o)
                }
            }
        }
        // Questions still in the map were stored but not sent, and they are deleted one by one
        // through deleteSurveyQuestion.
        if (!questionMap.isEmpty()) {
            questionMap.values.forEach { q ->
              deleteSurveyQuestion(q.surveyQuestion)
            }
        }
    }
}
