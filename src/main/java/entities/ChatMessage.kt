package entities

import enums.ChatMessageType
import enums.EventType
import java.util.Date

/**
 * A row of the chat store's `chat_message` table.
 */
data class ChatMessage(
    val uuid: String,
    val chatId: Long,
    val sticky: Boolean,
    val fromUserId: Long,
    val toUserId: Long,
    val messageTime: Date,
    val type: String,
    var body: String?,
    val buttonText: String?,
    var url: String?,
    val openUrlInApp: Boolean,
    val width: Long,
    val height: Long,
    val origin: ChatMessageType,
    val backgroundColor: String?,
    val textColor: String?,
    val carousel: String?,
    val carouselSortOrder: Long?,
    val title: String?,
    val description: String?,
    val sortOrder: Long,
    val updatedAt: Date,
    val localStateFlags: Long,
) : Comparable<ChatMessage> {
    /**
     * Fields the chat API's JSON gives a message beside its stored columns: a subtitle and a footer
     * (rendered through the chat's templates like the body), and the JSON condition that decides
     * whether the message is shown. The chat_message table does not hold them.
     */
    var subtitle: String? = null
    var footer: String? = null
    var condition: String? = null

    /** Messages sort by their sort order; the uuid separates messages of the same order. */
    override fun compareTo(other: ChatMessage): Int =
        compareValuesBy(this, other, ChatMessage::sortOrder, ChatMessage::uuid)

    /** The carousel the message is shown in; null for a message on its own. */
    val carouselName: String? get() = carousel
    val createdAt: Date get() = messageTime
    /** Where the message comes from, under the message service's name. */
    val status: ChatMessageType get() = origin
    /** The text, as the message service renders it through the chat's templates. */
    var textBody: String?
        get() = body
        set(value) { body = value }
    var imageUrl: String?
        get() = url
        set(value) { url = value }
    val buttonLabel: String? get() = buttonText
    /** The kind whose payload comes from its own service; null for a plain message. */
    val contentType: EventType? get() = EventType.values().firstOrNull { it.name == type }
    fun messageType(): EventType? = contentType
    /** The message's id: its uuid. */
    val id: String get() = uuid
    /** The message's text. */
    val text: String? get() = body
    /** What kind of message this is, from its type column. */
    fun type(): ChatMessageKind = ChatMessageKind.of(type)
}

/**
 * The kinds of chat message by their type column. The order is kept: the detail screen picks the
 * binder of a message by the kind's ordinal (3 a web page, 5 a shop product, 7 a survey).
 */
enum class ChatMessageKind(val typeName: String) {
    TEXT("TEXT"),
    IMAGE("IMAGE"),
    VIDEO("VIDEO"),
    WEB_PAGE("WEB_PAGE"),
    PURCHASED_ITEM_COLLECTION("PURCHASED_ITEM_COLLECTION"),
    SHOP_PRODUCT("SHOW_PRODUCT"),
    TIMETABLE("TIMETABLE"),
    SURVEY("SURVEY"),
    UNSUPPORTED(""),
    ;

    companion object {
        fun of(type: String): ChatMessageKind = values().firstOrNull { it.typeName == type } ?: UNSUPPORTED
    }
}
