package com.garvizo.close.channel.sdk

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import com.garnoro.close.ui.chat.ChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The SDK as the app calls it: register the user, read its channels, open one. Against the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloseChannelControllerTest {
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer().start()
        System.setProperty("racehub.server", server.url)
    }

    @After
    fun stop() = server.stop()

    private fun <T> answer(call: ((T) -> Unit) -> Unit): T {
        var result: Any? = Unit
        call { result = it }
        val end = System.currentTimeMillis() + 10_000
        while (result == Unit && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun theUsersChannelsCarryTheirUnreadCountsAndOpenInTheChatScreen() {
        val controller = CloseChannelController.getInstance(RuntimeEnvironment.getApplication())
        assertEquals("1", answer<String> { controller.registerUser("1", "Anna", it) })
        val channels = answer<List<CloseChannelPresentationInfo>> { controller.getChannels(it) }
        assertEquals(listOf(CloseChannelPresentationInfo("chat-anna-hcm", "Harbour City Marathon", 2)), channels)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        answer<Unit> { done -> controller.openChannelMessagesView(activity, "chat-anna-hcm", { done(Unit) }) }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        assertEquals(1L, intent.getLongExtra("com.garnoro.close.CHAT_ID", 0))
        assertEquals(Color.parseColor("#1565C0"), intent.getIntExtra("com.garnoro.close.SHOW_BACKGROUND_COLOR", 0))
    }
}
