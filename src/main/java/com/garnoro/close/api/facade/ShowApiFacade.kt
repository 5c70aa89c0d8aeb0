package com.garnoro.close.api.facade

import com.garnoro.close.api.CloserApiClient
import javax.inject.Inject

/** The shows part of the chat API; the shows of the user's chats come with its chats (ChatApiFacade). */
class ShowApiFacade @Inject constructor() {
    @Inject
    lateinit var closerApiClient: CloserApiClient
}
