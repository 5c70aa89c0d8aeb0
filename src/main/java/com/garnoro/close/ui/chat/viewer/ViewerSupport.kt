package com.garnoro.close.ui.chat.viewer

import app.persistence.dao.ChatMessageDao
import app.persistence.dao.ChatHolder
import com.garvizo.close.channel.sdk.CloseChannelController
import graph.CloseChannelGraph

/** The chat store's DAOs the viewers read, from the chat SDK's graph. */
internal object ViewerStore {
    private val graph: CloseChannelGraph get() = CloseChannelController.graph

    val chatMessageDao: ChatMessageDao get() = graph.chatMessageDaoProvider.get()
    val chatDao: ChatHolder get() = graph.chatService().chatDao
}
