package com.garnoro.close.persistence

import persistence.BaseDatabase

/**
 * The chat store: users, chats and messages, shop products, purchases, surveys and timetables,
 * the tables of RoomSchemaCallback's Close branch. Room builds it as [CloseDatabase_Impl].
 */
abstract class CloseDatabase : BaseDatabase()
