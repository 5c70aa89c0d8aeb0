package app.sync2

import app.network.Failure
import app.persistence.dao.ChatMessageDao
import app.refs.MessageRef
import com.garvizo.close.channel.sdk.CloseChannelController
import com.garnoro.close.api.request.GetPurchasedItemCollectionRequestDto
import com.garnoro.close.api.CloserApiCalls
import content.PurchasedItemCollectionFull
import kotlin.concurrent.thread

// What the chat message service asks of the image and purchased item services: marking messages
// read and fetching a message's purchased item collection, through the chat SDK's API client.

/** Marks the referenced chat messages read on the server. */
fun ImageService.markRead(refs: List<MessageRef>, successCallBack: (Any?) -> Unit, failureCallback: Any) {
    val uuids = refs.filter { it.type == "CHAT_MESSAGE" }.map { it.uuid }
    CloseChannelController.graph.chatMessageApiFacadeProvider.get()
        .markChatMessagesAsRead(uuids, { successCallBack(it) }, { failure ->
            // The failure callback is the caller's function of the failure.
            @Suppress("UNCHECKED_CAST")
            (failureCallback as (Any?) -> Any?)(failure)
        })
}

/** Fetches a message's purchased item collection, stores it linked to the message, then calls onFetched with it. */
fun PurchasedItemRepository.fetchPurchasedItemCollection(chatMessageUuid: String, onFetched: (Any) -> Unit, failureCallBack: (Failure) -> Unit) {
    CloserApiCalls.submit({ collection: PurchasedItemCollectionFull? ->
        if (collection != null) {
            // The answer arrives on the main thread; the store is written off it.
            thread {
                ChatMessageDao(purchasedItemCollectionDao.__db).insertPurchasedItems(chatMessageUuid, collection)
                onFetched(collection)
            }
        }
    }, failureCallBack, purchasedItemCollectionApiFacade.closerApiClient.getPurchasedItemCollection(
        GetPurchasedItemCollectionRequestDto(chatMessageUuid)))
}
