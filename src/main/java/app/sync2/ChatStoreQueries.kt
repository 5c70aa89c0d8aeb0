/*
 * Reads and writes the chat, show, chat_storage and app_user rows through two private helpers that
 * refuse the main thread: rows runs a query and maps each row with a reader lambda, and write runs
 * one statement on the writable database. Single-row lookups take the first mapped row, or null
 * when there is none. Booleans are written as 1 or 0 and read back as true only for 1. Most writes
 * use INSERT OR REPLACE, so a row with an existing key is overwritten whole. storeEntry instead
 * deletes and then inserts.
 */
package app.sync2

import android.database.Cursor
import app.data.query.long
import app.data.query.text as str
import app.persistence.dao.AppUserConverters
import app.persistence.dao.ChatEventDao
import app.persistence.dao.ChatHolder
import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.AppUserRecord
import entities.Chat
import entities.EventEntity
import java.util.Date

// The chat store's queries that the chat services run: the user's chats, their shows and the app
// user. Values are bound as parameters; dates are stored as epoch milliseconds, lists as JSON.

private fun <T> CloseDatabase_Impl.rows(sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> {
    // Checked before every query, so callers must run these functions off the main thread.
    assertNotMainThread()
    // The sequence stops at the first null, so a reader that returned null would cut the list
    // short. use closes the cursor even if read throws.
    return query(sql, args).use { cursor -> generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList() }
}

/**
 * Each call runs a single statement; nothing here groups several calls into one transaction.
 */
private fun CloseDatabase_Impl.write(sql: String, args: Array<Any?>) {
    assertNotMainThread()
    openHelper.writableDatabase.execSQL(sql, args)
}

/**
 * A null column gives a null Date; callers that need a value add !!, which throws on a stored
 * null.
 */
private fun Cursor.date(column: String): Date? = long(column)?.let { Date(it) }

/**
 * Ordering by id keeps the list in the same order on every call.
 */
fun ChatHolder.getChats(): List<Chat> = __db.rows("SELECT * FROM chat ORDER BY id", emptyArray()) { readChat(it) }

fun ChatHolder.getChat(id: Long): Chat? = __db.rows("SELECT * FROM chat WHERE id = ?", arrayOf(id)) { readChat(it) }.firstOrNull()

/**
 * The three id and phone lists are stored as JSON through their converters, so they must be
 * readable back by the same adapters in readChat.
 */
fun ChatHolder.insert(chat: Chat) = __db.write(
    "INSERT OR REPLACE INTO chat (id, showId, adminUserId, unreadMessages, userIds, invitedUserIds, invitedPhoneNumbers, publicId) " +
        "VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
    arrayOf(chat.id, chat.showId, chat.adminUserId, chat.unreadMessages, idListConverter.adapter.toJson(chat.userIds),
        idListConverter.adapter.toJson(chat.invitedUserIds), phoneListConverter.adapter.toJson(chat.invitedPhoneNumbers), chat.publicId),
)

/**
 * Deletes by id alone; the other fields of the passed chat are ignored.
 */
fun ChatHolder.delete(chat: Chat) = __db.write("DELETE FROM chat WHERE id = ?", arrayOf(chat.id))

/**
 * The list columns must not be null in the row; a JSON value the adapter parses to null becomes an
 * empty list.
 */
private fun ChatHolder.readChat(c: Cursor) = Chat(
    c.long("id")!!, c.long("showId")!!, c.long("adminUserId")!!, c.long("unreadMessages")!!,
    idListConverter.adapter.fromJson(c.str("userIds")!!).orEmpty(), idListConverter.adapter.fromJson(c.str("invitedUserIds")!!).orEmpty(),
    phoneListConverter.adapter.fromJson(c.str("invitedPhoneNumbers")!!).orEmpty(), c.str("publicId")!!,
)

/** Chat storage values are STRING typed, one per chat, show and name. */
fun ChatHolder.storeEntry(chatId: Long, showId: Long, name: String, value: String) {
    // Removing the old row first leaves only the new value for this chat, show and name.
    __db.write("DELETE FROM chat_storage WHERE chatId = ? AND showId = ? AND name = ?", arrayOf(chatId, showId, name))
    // The type column is always written as the literal STRING.
    __db.write("INSERT INTO chat_storage (chatId, showId, type, name, value) VALUES (?, ?, 'STRING', ?, ?)", arrayOf(chatId, showId, name, value))
}

/**
 * Both date columns must be set, or the !! throws while mapping the row.
 */
fun ChatEventDao.getShow(id: Long): EventEntity? = __db.rows("SELECT * FROM show WHERE id = ?", arrayOf(id)) { c ->
    EventEntity(
        c.long("id")!!, c.long("publisherId")!!, c.str("name")!!, c.str("eventType")!!, c.str("chatNickname")!!,
        c.date("startDateTime")!!, c.date("endDateTime")!!, c.long("displayStartDateTime") == 1L, c.str("venue")!!, c.str("optInText")!!,
        c.str("optOutText")!!, c.long("useServerSms") == 1L, c.str("smsInvitationMessage")!!, c.str("chatMessageBackgroundColor")!!,
        c.str("chatMessageTextColor")!!, c.long("inviteFriendsEnabled") == 1L, c.str("publicId")!!,
    )
}.firstOrNull()

/**
 * Dates go in as their epoch milliseconds and flags as 1 or 0, matching what getShow reads back.
 */
fun ChatEventDao.insert(show: EventEntity) = __db.write(
    "INSERT OR REPLACE INTO show (id, publisherId, name, eventType, chatNickname, startDateTime, endDateTime, displayStartDateTime, " +
        "venue, optInText, optOutText, useServerSms, smsInvitationMessage, chatMessageBackgroundColor, chatMessageTextColor, " +
        "inviteFriendsEnabled, publicId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
    arrayOf(show.id, show.publisherId, show.name, show.eventType, show.chatNickname, show.startDateTime.time, show.endDateTime.time,
        if (show.displayStartDateTime) 1 else 0, show.venue, show.optInText, show.optOutText, if (show.useServerSms) 1 else 0, show.smsInvitationMessage,
        show.chatMessageBackgroundColor, show.chatMessageTextColor, if (show.inviteFriendsEnabled) 1 else 0, show.publicId),
)

/**
 * Only the first row is read. A null preferredLanguages stays null rather than becoming an empty
 * list.
 */
fun AppUserConverters.getAppUser(): AppUserRecord? = __db.rows("SELECT * FROM app_user LIMIT 1", emptyArray()) { c ->
    AppUserRecord(
        c.long("internalAppUserId")!!, c.long("userId"), c.str("nickname"), c.date("dateOfBirth"), c.str("countryCode"),
        c.str("phoneNumberCountryCode"), c.str("phoneNumber"), c.str("preferredLanguages")?.let { listConverter.adapter.fromJson(it) },
        c.str("apiToken"), c.str("publicId"), c.str("deviceDescription"), c.str("firebaseToken"), c.date("askedForCameraPermission"),
        c.date("askedForContactPermission"), c.date("askedForLocationPermission"), c.date("askedForReadExternalStoragePermission"),
        c.str("canReceivePushNotifications")!!, c.str("canUseLocationServicesAlways")!!, c.str("canUseLocationServicesWhenInUse")!!,
        c.str("canAccessContacts")!!, c.str("canAccessCamera")!!, c.str("canAccessMedia")!!, c.str("hasLocationServicesEnabled")!!,
        c.str("appVersion"), c.long("appUserDataChanged") == 1L, c.long("deviceParametersChanged") == 1L,
    )
}.firstOrNull()

/** The app user is one row: inserting and updating both write it whole. */
fun AppUserConverters.insert(appUser: AppUserRecord) = __db.write(
    "INSERT OR REPLACE INTO app_user (internalAppUserId, userId, nickname, dateOfBirth, countryCode, phoneNumberCountryCode, phoneNumber, " +
        "preferredLanguages, apiToken, publicId, deviceDescription, firebaseToken, askedForCameraPermission, askedForContactPermission, " +
        "askedForLocationPermission, askedForReadExternalStoragePermission, canReceivePushNotifications, canUseLocationServicesAlways, " +
        "canUseLocationServicesWhenInUse, canAccessContacts, canAccessCamera, canAccessMedia, hasLocationServicesEnabled, appVersion, " +
        "appUserDataChanged, deviceParametersChanged) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
    with(appUser) {
        // The optional dates use ?.time, so an unset date is stored as null rather than 0.
        arrayOf(internalAppUserId, userId, nickname, dateOfBirth?.time, countryCode, phoneNumberCountryCode, phoneNumber,
            preferredLanguages?.let { listConverter.adapter.toJson(it) }, apiToken, publicId, deviceDescription, firebaseToken,
            askedForCameraPermission?.time, askedForContactPermission?.time, askedForLocationPermission?.time,
            askedForReadExternalStoragePermission?.time, canReceivePushNotifications, canUseLocationServicesAlways,
            canUseLocationServicesWhenInUse, canAccessContacts, canAccessCamera, canAccessMedia, hasLocationServicesEnabled, appVersion,
            if (appUserDataChanged) 1 else 0, if (deviceParametersChanged) 1 else 0)
    },
)

/**
 * An update is the same replacing insert, so it writes every column of the record.
 */
fun AppUserConverters.update(appUser: AppUserRecord) = insert(appUser)
