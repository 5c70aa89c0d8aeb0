package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl

/** The chat store's DAO of the chat table; user ids and phone numbers are JSON lists. */
class ChatHolder(val __db: CloseDatabase_Impl) {
    val idListConverter = JsonListConverter(Long::class.javaObjectType)
    val phoneListConverter = JsonListConverter(String::class.java)
}
