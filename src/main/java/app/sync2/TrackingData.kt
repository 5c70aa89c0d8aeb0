package app.sync2

/**
 * What the smart access part of the chat SDK reads about a chat: the app user, the chat, the
 * values stored for it and its show; the chat message service is built with it.
 */
class TrackingData(
    val appUserService: AppUserService,
    val chatService: ChatRepository,
    val chatStorageService: ChatStorageService,
    val showService: ShowRepository,
)
