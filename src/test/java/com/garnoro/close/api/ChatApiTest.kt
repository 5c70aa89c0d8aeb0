/*
 * Runs the chat and chat message facades against a local StandInServer, both sharing one client
 * created in start. start sets the server URL as a system property and a session token before the
 * client exists; stop stops the server and clears the token. answer turns each two-callback call
 * into a blocking wait, so the tests read results one after another and tell success from Failure
 * by casting.
 */
package com.garnoro.close.api

import app.network.Failure
import com.garnoro.close.api.facade.ChatApiFacade
import com.garnoro.close.api.facade.ChatMessageApiFacade
import com.garvizo.close.channel.sdk.CloseChannelConfig
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import session.SessionHolder
import standin.StandInServer

/** The chat API as the SDK calls it (CloserApiCalls over the client), against the chat server's stand-in. */
class ChatApiTest {
    private lateinit var server: StandInServer
    private val chats = ChatApiFacade()
    private val messages = ChatMessageApiFacade()

    @Before
    fun start() {
        server = StandInServer().start()
        // The property is set before CloserApiClient.create runs below.
        System.setProperty("racehub.server", server.url)
        // The seed knows this token; anUnknownUserTokenIsRefused swaps it for one it doesn't.
        SessionHolder.token = "close-token-anna"
        val client = CloserApiClient.create(CloseChannelConfig().apply { api_base_url = "https://api.chat.racehub.example/close/v1/" })
        chats.closerApiClient = client
        messages.closerApiClient = client
    }

    @After
    fun stop() {
        server.stop()
        // SessionHolder is global, so the token is cleared to keep it from leaking into other
        // tests.
        SessionHolder.token = null
    }

    /** Waits for whichever callback the call answers with. */
    private fun <T> answer(call: ((T?) -> Unit, (Failure) -> Unit) -> Unit): Any? {
        val result = CompletableFuture<Any?>()
        // Both callbacks complete the same future, so the result is either the success value or a
        // Failure.
        call({ result.complete(it) }, { result.complete(it) })
        // Waits at most 10 s; if neither callback runs, get throws TimeoutException and the test
        // fails.
        return result.get(10, TimeUnit.SECONDS)
    }

    /**
     * Each call fetches the chats again, so the count reflects the server's state at that moment.
     */
    private fun unread() = (answer(chats::getChats) as com.garnoro.close.model.transfer.AllChats).chats.single().unreadMessages

    @Test
    fun channelsComeWithTheirShowsAndUnreadCounts() {
        val all = answer(chats::getChats) as com.garnoro.close.model.transfer.AllChats
        assertEquals("chat-anna-hcm", all.chats.single().publicId)
        assertEquals("Harbour City Marathon", all.shows.single().name)
        assertEquals(4L, all.chats.single().unreadMessages)
    }

    @Test
    fun aSentMessageJoinsTheChatAndReadReceiptsClearTheUnreadCount() {
        val sent = answer<entities.ChatMessage> { ok, fail -> messages.addChatMessage(1, "On my way", "m-new", ok, fail) } as entities.ChatMessage
        assertEquals("On my way", sent.body)
        val all = answer<com.garnoro.close.model.transfer.AllChatMessages> { ok, fail -> messages.getChatMessages(1, ok, fail) }
            as com.garnoro.close.model.transfer.AllChatMessages
        // The new message comes after the six seeded ones.
        assertEquals(listOf("m-101-1", "m-101-2", "m-101-3", "m-101-4", "m-101-5", "m-101-6", "m-new"), all.chatMessages!!.map { it.uuid })
        // Sending a message leaves the unread count at 4.
        assertEquals(4L, unread())
        // These four uuids account for the 4 unread messages, so marking them read takes the count
        // to 0.
        answer<Unit> { ok, fail -> messages.markChatMessagesAsRead(listOf("m-101-2", "m-101-3", "m-101-5", "m-101-6"), ok, fail) }
        assertEquals(0L, unread())
    }

    @Test
    fun anUnknownUserTokenIsRefused() {
        SessionHolder.token = "unknown"
        // The refusal arrives through the failure callback, carrying status 401.
        assertEquals(401, (answer(chats::getChats) as Failure).code)
    }
}
