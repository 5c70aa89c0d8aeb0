package com.garvizo.close.channel.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.garnoro.close.R

/**
 * One channel's chat as a fragment the host app can embed: hosts the chat graph (nav_chat, whose
 * start is the chat screen) and hands it its arguments.
 */
class ChannelFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.chat_nav_host }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(view.id, NavHostFragment.create(R.navigation.nav_chat, arguments))
                .commit()
        }
    }

    companion object {
        /** Arguments under the chat screen's names: chat id, tab to open, the show's colours. */
        fun createInstance(chatId: Long, shouldGoToInfoSpace: Boolean, backgroundColor: Int, foregroundColor: Int) =
            ChannelFragment().apply {
                arguments = Bundle().apply {
                    putLong("ARGS_KEY_CHAT_ID", chatId)
                    putBoolean("ARGS_KEY_SHOULD_GO_TO_INFO_SPACE", shouldGoToInfoSpace)
                    putInt("ARGS_SHOW_BACKGROUND_COLOR", backgroundColor)
                    putInt("ARGS_SHOW_TEXT_COLOR", foregroundColor)
                }
            }
    }
}
