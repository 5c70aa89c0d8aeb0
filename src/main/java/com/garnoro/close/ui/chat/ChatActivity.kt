package com.garnoro.close.ui.chat

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import com.garnoro.close.R
import com.garvizo.close.channel.sdk.ChannelFragment

/**
 * The chat screen the SDK opens: one channel's chat, from the chat id and show colours the
 * controller puts in the intent; "info_space" opens it on the info space.
 */
class ChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.chat_container }
        setContentView(container)
        if (savedInstanceState == null) {
            val extras = intent.extras ?: Bundle()
            val fragment = ChannelFragment.createInstance(
                extras.getLong("com.garnoro.close.CHAT_ID"),
                extras.getBoolean("info_space"),
                extras.getInt("com.garnoro.close.SHOW_BACKGROUND_COLOR"),
                extras.getInt("com.garnoro.close.SHOW_FOREGROUND_COLOR"),
            )
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commit()
        }
    }
}
