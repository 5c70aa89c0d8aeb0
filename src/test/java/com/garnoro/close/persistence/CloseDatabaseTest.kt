/*
 * Opens the channel module's Room database and goes through the app.sync2 extension functions with
 * two wrappers: AppUserConverters for the single app user row and ChatHolder for chats. Every
 * query runs on the test thread, which allowMainThreadQueries permits.
 */
package com.garnoro.close.persistence

import android.app.Application
import androidx.room.Room
import app.persistence.dao.AppUserConverters
import app.persistence.dao.ChatHolder
import app.sync2.delete
import app.sync2.getAppUser
import app.sync2.getChat
import app.sync2.getChats
import app.sync2.insert
import app.sync2.update
import entities.AppUserRecord
import entities.Chat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat store as the channel module opens it: the one app user row and the chats read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloseDatabaseTest {
    private val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CloseDatabase::class.java, "close_channel.db")
        .allowMainThreadQueries().build() as CloseDatabase_Impl

    @Test
    fun theAppUserIsOneRowAndChatsKeepTheirLists() {
        val users = AppUserConverters(db)
        // A new database has no app user, so the read returns null.
        assertNull(users.getAppUser())
        users.insert(AppUserRecord())
        // The update rewrites the row just inserted, so reading it back must equal a default
        // record with only these two fields changed.
        users.update(users.getAppUser()!!.copy(nickname = "Ann", preferredLanguages = listOf("nl", "en")))
        assertEquals(AppUserRecord(nickname = "Ann", preferredLanguages = listOf("nl", "en")), users.getAppUser())

        val chats = ChatHolder(db)
        val chat = Chat(5, 2, 9, 3, listOf(9L, 10L), listOf(11L), listOf("+31600000000"), "c-5")
        chats.insert(chat)
        chats.insert(Chat(4, 2, 9, 0, emptyList(), emptyList(), emptyList(), "c-4"))
        // Equality with the inserted chat shows all three list columns come back intact.
        assertEquals(chat, chats.getChat(5))
        // Ids come back as 4, 5 even though 5 was inserted first.
        assertEquals(listOf(4L, 5L), chats.getChats().map { it.id })
        chats.delete(chat)
        // After the delete, reading id 5 returns null.
        assertNull(chats.getChat(5))
        db.close()
    }
}
