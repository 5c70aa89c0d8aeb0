package com.garnoro.close.api.facade

import com.garnoro.close.api.CloserApiClient
import javax.inject.Inject

/** The purchased items part of the chat API; the collections come with their chat messages. */
class PurchasedItemCollectionApiFacade @Inject constructor() {
    @Inject
    lateinit var closerApiClient: CloserApiClient
}
