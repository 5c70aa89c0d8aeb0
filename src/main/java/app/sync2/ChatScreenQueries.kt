package app.sync2

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.persistence.dao.ChatEventDao
import entities.Chat
import entities.EventEntity
import kotlinx.coroutines.Dispatchers
import app.data.query.long
import app.data.query.text as str
import app.persistence.dao.ChatHolder
import app.persistence.dao.ChatMessageDao
import app.persistence.dao.ShopProductHolder
import com.garnoro.close.persistence.CloseDatabase_Impl
import entities.ChatMessage
import entities.LocalChatState
import entities.PurchasedItem
import entities.PurchasedItemProperty
import entities.QueueItem
import entities.ShopProduct
import enums.ChatMessageType
import enums.ChatPresenceState
import enums.QueueItemStatus
import enums.TabIndex
import java.util.Date

// The chat store's queries that the chat screen runs: a chat's messages, its local state, its
// queued messages and the shop products its messages offer. Values are bound as parameters; dates
// are epoch milliseconds, booleans 0 or 1, enums their names.

private fun <T> CloseDatabase_Impl.select(sql: String, args: Array<Any?>, read: (Cursor) -> T): List<T> {
    assertNotMainThread()
    return query(sql, args).use { cursor -> generateSequence { if (cursor.moveToNext()) read(cursor) else null }.toList() }
}

private fun CloseDatabase_Impl.exec(sql: String, args: Array<Any?>) {
    assertNotMainThread()
    openHelper.writableDatabase.execSQL(sql, args)
}

private fun Boolean.bit() = if (this) 1 else 0

/** The chat's messages in their sort order. */
fun ChatMessageDao.getChatMessages(chatId: Long): List<ChatMessage> =
    database.select("SELECT * FROM chat_message WHERE chatId = ? ORDER BY sortOrder, uuid", arrayOf(chatId)) { readChatMessage(it) }

fun ChatMessageDao.getChatMessage(uuid: String): ChatMessage? =
    database.select("SELECT * FROM chat_message WHERE uuid = ?", arrayOf(uuid)) { readChatMessage(it) }.firstOrNull()

/** Stores a message as the server sent it, replacing the stored one of the same uuid. */
fun ChatMessageDao.insert(m: ChatMessage) = database.exec(
    "INSERT OR REPLACE INTO chat_message (uuid, chatId, sticky, fromUserId, toUserId, messageTime, type, body, buttonText, url, " +
        "openUrlInApp, width, height, origin, backgroundColor, textColor, carousel, carouselSortOrder, title, description, sortOrder, " +
        "updatedAt, localStateFlags) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
    arrayOf(m.uuid, m.chatId, m.sticky.bit(), m.fromUserId, m.toUserId, m.messageTime.time, m.type, m.body, m.buttonText, m.url,
        m.openUrlInApp.bit(), m.width, m.height, m.origin.name, m.backgroundColor, m.textColor, m.carousel, m.carouselSortOrder,
        m.title, m.description, m.sortOrder, m.updatedAt.time, m.localStateFlags),
)

fun ChatMessageDao.delete(uuid: String) = database.exec("DELETE FROM chat_message WHERE uuid = ?", arrayOf(uuid))

private fun readChatMessage(c: Cursor) = ChatMessage(
    c.str("uuid")!!, c.long("chatId")!!, c.long("sticky") == 1L, c.long("fromUserId")!!, c.long("toUserId")!!,
    Date(c.long("messageTime")!!), c.str("type")!!, c.str("body"), c.str("buttonText"), c.str("url"), c.long("openUrlInApp") == 1L,
    c.long("width")!!, c.long("height")!!, ChatMessageType.valueOf(c.str("origin")!!), c.str("backgroundColor"), c.str("textColor"),
    c.str("carousel"), c.long("carouselSortOrder"), c.str("title"), c.str("description"), c.long("sortOrder")!!,
    Date(c.long("updatedAt")!!), c.long("localStateFlags")!!,
)

/** The app's own state of the chat, or null before the chat was first opened. */
fun ChatHolder.getLocalChatState(chatId: Long): LocalChatState? =
    __db.select("SELECT * FROM local_chat_state WHERE chatId = ? ORDER BY localChatStateId DESC LIMIT 1", arrayOf(chatId)) { c ->
        LocalChatState(
            c.long("localChatStateId")!!, c.long("chatId")!!, c.long("notDownloadedChatMessages")!!, c.long("unreadChatMessages")!!,
            c.long("unreadInfoMessages")!!, c.long("lastOpenedTabIndex")?.let { index -> TabIndex.values().firstOrNull { it.index.toLong() == index } },
            ChatPresenceState.valueOf(c.str("chatPresenceState")!!),
        )
    }.firstOrNull()

/** Stores the chat's local state: a state with id 0 is added, another replaces the row of its id. */
fun ChatHolder.saveLocalChatState(s: LocalChatState) = if (s.localChatStateId == 0L) {
    __db.exec(
        "INSERT INTO local_chat_state (chatId, notDownloadedChatMessages, unreadChatMessages, unreadInfoMessages, lastOpenedTabIndex, " +
            "chatPresenceState) VALUES (?, ?, ?, ?, ?, ?)",
        arrayOf(s.chatId, s.notDownloadedChatMessages, s.unreadChatMessages, s.unreadInfoMessages, s.lastOpenedTabIndex?.index, s.chatPresenceState.name),
    )
} else {
    __db.exec(
        "UPDATE local_chat_state SET chatId = ?, notDownloadedChatMessages = ?, unreadChatMessages = ?, unreadInfoMessages = ?, " +
            "lastOpenedTabIndex = ?, chatPresenceState = ? WHERE localChatStateId = ?",
        arrayOf(s.chatId, s.notDownloadedChatMessages, s.unreadChatMessages, s.unreadInfoMessages, s.lastOpenedTabIndex?.index,
            s.chatPresenceState.name, s.localChatStateId),
    )
}

/** The chat's jobs still in the send queue, oldest first. */
fun ChatHolder.getQueueItems(chatId: Long): List<QueueItem> =
    __db.select("SELECT * FROM queue_item WHERE chatId = ? ORDER BY createdAt", arrayOf(chatId)) { c ->
        QueueItem(
            c.str("uuid")!!, c.str("type")!!, c.long("id")!!, Date(c.long("executeAt")!!), Date(c.long("createdAt")!!), c.str("pickUpToken"),
            QueueItemStatus.valueOf(c.str("status")!!), c.long("chatId"), c.str("message"), c.long("userId"), c.long("geofenceId"),
            c.str("chatMessageUuid"),
        )
    }

/** Adds a job to the send queue. */
fun ChatHolder.insertQueueItem(q: QueueItem) = __db.exec(
    "INSERT INTO queue_item (uuid, type, executeAt, createdAt, pickUpToken, status, chatId, message, userId, geofenceId, chatMessageUuid) " +
        "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
    arrayOf(q.uuid, q.type, q.executeAt.time, q.createdAt.time, q.pickUpToken, q.status.name, q.chatId, q.message, q.userId,
        q.geofenceId, q.chatMessageUuid),
)

fun ChatHolder.deleteQueueItem(id: Long) = __db.exec("DELETE FROM queue_item WHERE id = ?", arrayOf(id))

/** The shop product a chat message offers. */
fun ShopProductHolder.getShopProductOfMessage(chatMessageUuid: String): ShopProduct? = __db.select(
    "SELECT p.* FROM shop_product p JOIN chat_message_x_shop_product x ON x.shopProductUuid = p.uuid WHERE x.chatMessageUuid = ?",
    arrayOf(chatMessageUuid),
) { c ->
    ShopProduct(
        c.str("uuid")!!, c.long("typeCode")!!, c.long("templateCode")!!, c.long("numberOfImages")!!, c.str("name"), c.str("description"),
        c.long("minimumQuantity")!!, c.long("maximumQuantity")!!, c.long("startQuantity")!!, c.str("buyButtonText"), c.str("currency"),
        c.long("price"), c.long("tax"), c.long("priceInclTax"), listConverter.adapter.fromJson(c.str("paymentOptions")!!).orEmpty(),
    )
}.firstOrNull()

/** Stores a shop product and links it to the chat message that offers it. */
fun ShopProductHolder.insert(p: ShopProduct, chatMessageUuid: String) {
    __db.exec(
        "INSERT OR REPLACE INTO shop_product (uuid, typeCode, templateCode, numberOfImages, name, description, minimumQuantity, " +
            "maximumQuantity, startQuantity, buyButtonText, currency, price, tax, priceInclTax, paymentOptions) " +
            "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        arrayOf(p.uuid, p.typeCode, p.templateCode, p.numberOfImages, p.name, p.description, p.minimumQuantity, p.maximumQuantity,
            p.startQuantity, p.buyButtonText, p.currency, p.price, p.tax, p.priceInclTax, listConverter.adapter.toJson(p.paymentOptions)),
    )
    __db.exec("INSERT OR REPLACE INTO chat_message_x_shop_product (chatMessageUuid, shopProductUuid) VALUES (?, ?)", arrayOf(chatMessageUuid, p.uuid))
}

/** The flag of localStateFlags that marks a message whose video already played by itself. */
const val VIDEO_AUTO_PLAYED_FLAG = 1L

fun ChatMessageDao.markVideoAutoPlayed(uuid: String) =
    database.exec("UPDATE chat_message SET localStateFlags = localStateFlags | ? WHERE uuid = ?", arrayOf(VIDEO_AUTO_PLAYED_FLAG, uuid))

/** How many geofences the chat has; a chat with geofences needs the location permission. */
fun ChatHolder.countGeofences(chatId: Long): Int =
    __db.select("SELECT COUNT(*) AS n FROM geofence_entity WHERE chatId = ?", arrayOf(chatId)) { it.long("n")!!.toInt() }.first()

/** The purchased items of the collection a chat message shows, in their sort order. */
fun ChatMessageDao.getPurchasedItemsOfMessage(chatMessageUuid: String): List<PurchasedItem> = database.select(
    "SELECT i.* FROM purchased_item i JOIN chat_message_x_purchased_item_collection x " +
        "ON x.purchasedItemCollectionUuid = i.purchasedItemCollectionUuid WHERE x.chatMessageUuid = ? ORDER BY i.sortOrder",
    arrayOf(chatMessageUuid),
) { c ->
    PurchasedItem(
        c.str("uuid")!!, c.str("purchasedItemCollectionUuid")!!, c.long("typeCode")!!, c.long("templateCode")!!, c.long("sortOrder")!!,
        c.str("scanCode"), c.str("humanReadableCode"), c.long("numberOfImages")!!, c.long("numberOfTicketImages")!!, c.str("name"),
        c.str("description"), c.str("currency"), c.long("price"), c.long("tax"), c.long("priceInclTax"), c.str("infoUrl"),
        c.str("infoButtonText"), c.str("buyMoreUrl"), c.str("buyMoreButtonText"), c.str("receiver"), c.str("receiverState")!!,
    )
}

/** The properties of a purchased item, in their group's and key's sort order. */
fun ChatMessageDao.getPurchasedItemProperties(purchasedItemUuid: String): List<PurchasedItemProperty> = database.select(
    "SELECT * FROM purchased_item_property WHERE purchasedItemUuid = ? ORDER BY groupSortOrder, keySortOrder", arrayOf(purchasedItemUuid),
) { c ->
    PurchasedItemProperty(c.str("uuid")!!, c.str("purchasedItemUuid")!!, c.long("groupCode")!!, c.long("groupSortOrder")!!, c.str("groupName")!!,
        c.long("keyCode")!!, c.long("keySortOrder")!!, c.str("keyName")!!, c.str("value")!!)
}

/** A queued job by its id. */
fun ChatHolder.getQueueItem(id: Long): QueueItem? = getQueueItemsWhere("id = ?", arrayOf(id)).firstOrNull()

internal fun ChatHolder.getQueueItemsWhere(where: String, args: Array<Any?>): List<QueueItem> =
    __db.select("SELECT * FROM queue_item WHERE $where", args) { c ->
        QueueItem(
            c.str("uuid")!!, c.str("type")!!, c.long("id")!!, Date(c.long("executeAt")!!), Date(c.long("createdAt")!!), c.str("pickUpToken"),
            QueueItemStatus.valueOf(c.str("status")!!), c.long("chatId"), c.str("message"), c.long("userId"), c.long("geofenceId"),
            c.str("chatMessageUuid"),
        )
    }

/** The chat a message belongs to, followed as it loads. */
fun ChatHolder.loadByMessageId(chatMessageUuid: String): LiveData<Chat> = liveData(Dispatchers.IO) {
    val chatId = __db.select("SELECT chatId FROM chat_message WHERE uuid = ?", arrayOf(chatMessageUuid)) { it.long("chatId")!! }.firstOrNull()
    chatId?.let { getChat(it) }?.let { emit(it) }
}

/** The show a chat belongs to, or null when either is not stored. */
fun ChatEventDao.loadByChatId(chatId: Long): LiveData<EventEntity?> = liveData(Dispatchers.IO) {
    val showId = __db.select("SELECT showId FROM chat WHERE id = ?", arrayOf(chatId)) { it.long("showId")!! }.firstOrNull()
    emit(showId?.let { getShow(it) })
}

/** The chat store's chats, under the name the chat detail screen reads them by. */
val ChatRepository.chatStorage: ChatHolder get() = chatDao

/** Stores a message's purchased item collection with its items and their properties, linked to the message. */
fun ChatMessageDao.insertPurchasedItems(chatMessageUuid: String, full: content.PurchasedItemCollectionFull) {
    val collectionUuid = full.collection.uuid
    database.exec("INSERT OR REPLACE INTO purchased_item_collection (uuid) VALUES (?)", arrayOf(collectionUuid))
    database.exec(
        "INSERT OR REPLACE INTO chat_message_x_purchased_item_collection (chatMessageUuid, purchasedItemCollectionUuid) VALUES (?, ?)",
        arrayOf(chatMessageUuid, collectionUuid),
    )
    full.items.forEach { (i, properties) ->
        database.exec(
            "INSERT OR REPLACE INTO purchased_item (uuid, purchasedItemCollectionUuid, typeCode, templateCode, sortOrder, scanCode, " +
                "humanReadableCode, numberOfImages, numberOfTicketImages, name, description, currency, price, tax, priceInclTax, infoUrl, " +
                "infoButtonText, buyMoreUrl, buyMoreButtonText, receiver, receiverState) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf(i.uuid, collectionUuid, i.typeCode, i.templateCode, i.sortOrder, i.scanCode, i.humanReadableCode, i.numberOfImages,
                i.numberOfTicketImages, i.name, i.description, i.currency, i.price, i.tax, i.priceInclTax, i.infoUrl, i.infoButtonText,
                i.buyMoreUrl, i.buyMoreButtonText, i.receiver, i.receiverState),
        )
        properties.forEach { p ->
            database.exec(
                "INSERT OR REPLACE INTO purchased_item_property (uuid, purchasedItemUuid, groupCode, groupSortOrder, groupName, keyCode, " +
                    "keySortOrder, keyName, value) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(p.uuid, i.uuid, p.groupCode, p.groupSortOrder, p.groupName, p.keyCode, p.keySortOrder, p.keyName, p.value),
            )
        }
    }
}
