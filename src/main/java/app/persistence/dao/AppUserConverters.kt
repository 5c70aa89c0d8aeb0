package app.persistence.dao

import com.garnoro.close.persistence.CloseDatabase_Impl

/** The chat store's DAO of the app_user table; its preferred languages are a JSON list. */
class AppUserConverters(val __db: CloseDatabase_Impl) {
    val listConverter = JsonListConverter(String::class.java)
}
