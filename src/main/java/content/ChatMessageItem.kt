package content

import entities.PurchasedItemProperty
import entities.PurchasedItemCollection
import entities.PurchasedItem
import entities.ChatMessage
import entities.QueueItem
import java.io.File
import relation.SurveyFull

/** How a row of the chat or info list is shown; viewType is its adapter view type. */
enum class ChatItemType(val viewType: Int) {
    HEADER(0),
    MESSAGE(1),
    GROUP(2),
    PILL_GROUP(3),
    QUEUED(4),
}

/** One row of the chat or info list, placed by sortTime; rows are copied before they are shown. */
abstract class ChatMessageItem(val contentType: ChatItemType) {
    abstract val sortTime: Long
    abstract fun copyItem(): ChatMessageItem
}

/** A chat message with what its type loaded (a survey, a shop product). */
open class ChatMessageContent(
    val chatMessage: ChatMessage,
    val survey: SurveyFull? = null,
    val shopProductInfo: ShopProductInfo? = null,
    contentType: ChatItemType = ChatItemType.MESSAGE,
    /** A purchased item collection message's items. */
    val purchasedItems: PurchasedItemCollectionFull? = null,
) : ChatMessageItem(contentType) {
    val message: ChatMessage get() = chatMessage
    /** How the row is shown (its adapter view type is type.viewType). */
    val type: ChatItemType get() = contentType

    /** The shop product of the message, as the shop card's click hub reads it. */
    val productInfo: ShopProductInfo? get() = shopProductInfo
    /** The chat the message belongs to, once the detail screen loaded it. */
    var chat: entities.Chat? = null
    /** The send-queue row this message replaced in the chat list, once it came back from the server. */
    var queuedItem: ChatMessageItemQueued? = null
    override val sortTime: Long get() = chatMessage.sortOrder

    open fun copyContent(): ChatMessageContent =
        ChatMessageContent(chatMessage, survey, shopProductInfo, purchasedItems = purchasedItems)
    override fun copyItem(): ChatMessageItem = copyContent()

    override fun equals(other: Any?) = other is ChatMessageContent && other.javaClass == javaClass &&
        other.chatMessage == chatMessage && other.survey == survey && other.shopProductInfo == shopProductInfo &&
        other.purchasedItems == purchasedItems
    override fun hashCode() = chatMessage.hashCode()
}

/** A message shown with its pills (the messages in items) in one row. */
class ChatMessagePillGroup(chatMessage: ChatMessage, val items: List<ChatMessageContent>) :
    ChatMessageContent(chatMessage, contentType = ChatItemType.PILL_GROUP) {
    override fun copyContent(): ChatMessageContent = ChatMessagePillGroup(chatMessage, items.toList())
    override fun equals(other: Any?) = other is ChatMessagePillGroup && other.chatMessage == chatMessage && other.items == items
    override fun hashCode() = chatMessage.hashCode()
}

/** The messages of one carousel, under the carousel's first message. */
data class ChatMessageGroup(val chatMessage: ChatMessage, val items: MutableList<ChatMessageItem>) :
    ChatMessageItem(ChatItemType.GROUP) {
    override val sortTime: Long get() = chatMessage.sortOrder
    override fun copyItem(): ChatMessageItem = copy(items = items.toMutableList())
}

/** The info list's header: the show's header image, once loaded. */
data class ChatMessageItemHeader(val headerImage: File?, override val sortTime: Long = Long.MIN_VALUE) :
    ChatMessageItem(ChatItemType.HEADER) {
    override fun copyItem(): ChatMessageItem = copy()
}

/** A message of the user's still waiting in the send queue. */
data class ChatMessageItemQueued(val queueItem: QueueItem) : ChatMessageItem(ChatItemType.QUEUED) {
    override val sortTime: Long get() = queueItem.createdAt.time
    override fun copyItem(): ChatMessageItem = copy()
}

/** A purchased item (a ticket, a product) with the properties that describe how it is fulfilled. */
data class PurchasedItemWithFulfillment(
    val purchasedItem: PurchasedItem,
    val properties: List<PurchasedItemProperty>,
)

/** A purchased item collection message's collection with its items, in their sort order. */
data class PurchasedItemCollectionFull(
    val collection: PurchasedItemCollection,
    val items: List<PurchasedItemWithFulfillment>,
)
