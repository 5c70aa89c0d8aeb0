package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl

/** The chat store's DAO of the chat_message table. */
class ChatMessageDao(@JvmField val database: CloseDatabase_Impl)
