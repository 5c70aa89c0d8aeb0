package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl

/** The chat store's DAO of the show table, the events chats belong to. */
class ChatEventDao(val __db: CloseDatabase_Impl)
