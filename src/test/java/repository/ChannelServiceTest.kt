package repository

import android.os.Looper
import com.garvizo.close.channel.sdk.CloseChannelConfig
import com.garvizo.close.channel.sdk.CloseChannelError
import com.garvizo.close.channel.sdk.CloseChannelPresentationInfo
import graph.DaggerCloseChannelGraph
import modules.CloseChannelModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionHolder
import standin.StandInServer

/** The SDK's channel service as the graph builds it, against the chat server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChannelServiceTest {
    private lateinit var server: StandInServer
    private lateinit var service: ChatRepository

    @Before
    fun start() {
        server = StandInServer().start()
        System.setProperty("racehub.server", server.url)
        val config = CloseChannelConfig().apply { api_base_url = "https://api.chat.racehub.example/close/v1/"; api_access_token = "app" }
        val graph = DaggerCloseChannelGraph.builder().closeChannelModule(CloseChannelModule(RuntimeEnvironment.getApplication(), config)).build()
        service = graph.closeChannelServiceProvider.get()
    }

    @After
    fun stop() {
        server.stop()
        SessionHolder.token = null
    }

    /** Runs the main looper until one of the callbacks has answered. */
    private fun <T> answer(call: ((T) -> Unit, (CloseChannelError) -> Unit) -> Unit): Any? {
        var result: Any? = Unit
        call({ result = it }, { result = it })
        val end = System.currentTimeMillis() + 10_000
        while (result == Unit && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    private fun register(id: String) = answer<String> { ok, fail -> service.createUser(id, "Anna", fail, ok) }

    @Test
    fun aRegisteredUserGetsTheServersChannelsWithUnreadCounts() {
        assertEquals("1", register("1"))
        assertEquals(listOf(CloseChannelPresentationInfo("chat-anna-hcm", "Harbour City Marathon", 2)),
            answer<List<CloseChannelPresentationInfo>> { ok, fail -> service.getChannels(ok, fail) })
        val content = answer<content.ChatContent> { ok, fail -> service.getChannelContent(null, ok, fail) } as content.ChatContent
        assertEquals(1L, content.chatDetails.chat.id)
        assertEquals("1565C0", content.show.chatMessageBackgroundColor)
    }

    @Test
    fun aNewUserJoinsTheChannelOfTheEventsCloseCode() {
        register("new-device")
        assertEquals(emptyList<Any>(), answer<List<CloseChannelPresentationInfo>> { ok, fail -> service.getChannels(ok, fail) })
        val added = answer<CloseChannelPresentationInfo> { ok, fail -> service.addChannel("HCM2026", ok, fail) } as CloseChannelPresentationInfo
        assertEquals("Harbour City Marathon", added.name)
        assertEquals(listOf(added.copy(unreadMessages = 2)), answer<List<CloseChannelPresentationInfo>> { ok, fail -> service.getChannels(ok, fail) })
    }

    @Test
    fun unknownCodesAndChannelsAreReported() {
        register("1")
        assertEquals(CloseChannelError.NO_CHANNEL_AVAILABLE, answer<CloseChannelPresentationInfo> { ok, fail -> service.addChannel("NOPE", ok, fail) })
        assertEquals(CloseChannelError.CHANNEL_ID_NOT_FOUND, answer<content.ChatContent> { ok, fail -> service.getChannelContent("chat-other", ok, fail) })
    }
}
