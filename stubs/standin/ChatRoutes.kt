// Stand-in for the chat SDK's server, REST part (the socket.io part is not served: the app's socket
// simply doesn't connect, and the chat syncs through these calls). Not part of the app: StandInServer
// routes every path under close/v1/ here. State comes from the "close" block of the seed data: shows
// (channels, found by their closer code), their messages, the registered app users and their chats;
// what the app sends (users, joined chats, messages, read receipts, survey answers, offline orders)
// is kept while the server runs.
// Every call is a POST of one JSON object (the app's *RequestDto) and answers JSON, in camelCase.
package standin

import java.util.UUID

@Suppress("UNCHECKED_CAST")
class ChatRoutes(private val db: MutableMap<String, Any?>) {

    private val close: MutableMap<String, Any?> get() = db.getOrPut("close") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
    private fun list(name: String) = close.getOrPut(name) { ArrayList<Any?>() } as MutableList<MutableMap<String, Any?>>
    private fun reads(userId: Long) = (close.getOrPut("reads") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>)
        .getOrPut("$userId") { ArrayList<Any?>() } as MutableList<Any?>

    private fun orders() = close.getOrPut("openOrders") { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>

    /** Answers (status, body) for a path below close/v1/; [token] is the app user's API token. */
    fun handle(path: String, body: Any?, token: String?): Pair<Int, Any?> {
        val call = path.substringAfter("close/v1/")
        val args = (body as? Map<String, Any?>).orEmpty()
        if (call == "user/addVerifiedUserByRegistrationId") return 200 to register(args)
        val user = list("users").firstOrNull { token != null && it["apiToken"] == token } ?: return 401 to mapOf("message" to "Unknown API token")
        val userId = user["userId"] as Long
        return when (call) {
            "user/getAppUser" -> 200 to appUser(user)
            "user/setDeviceParameters" -> { args.forEach { (k, v) -> if (k != "userId" && k != "apiToken") user[k] = v }; 200 to appUser(user) }
            "show/getShowsByCloserCode" -> 200 to list("shows").filter { it["closerCode"] == args["closerCode"] }.map(::show)
            "chat/getChats" -> chatsOf(userId).let { chats ->
                200 to mapOf("chats" to chats.map { chat(it, userId) },
                    "shows" to list("shows").filter { show -> chats.any { it["showId"] == show["id"] } }.map(::show))
            }
            "chat/addChatAndJoin" -> {
                val showId = args["showId"] as Long
                list("shows").firstOrNull { it["id"] == showId } ?: return 404 to mapOf("message" to "Show $showId not found")
                val chat = chatsOf(userId).firstOrNull { it["showId"] == showId } ?: LinkedHashMap<String, Any?>().apply {
                    put("id", (list("chats").maxOfOrNull { it["id"] as Long } ?: 0L) + 1)
                    put("showId", showId); put("adminUserId", userId); put("userIds", mutableListOf<Any?>(userId))
                    put("invitedUserIds", mutableListOf<Any?>()); put("invitedPhoneNumbers", mutableListOf<Any?>())
                    put("publicId", "chat-${UUID.randomUUID()}")
                    list("chats") += this
                }
                200 to chat(chat, userId)
            }
            "chat/leaveChat" -> {
                val chat = chatsOf(userId).firstOrNull { it["id"] == args["chatId"] } ?: return 404 to mapOf("message" to "Chat not found")
                (chat["userIds"] as MutableList<Any?>).remove(userId)
                200 to emptyMap<String, Any?>()
            }
            "chatMessage/getChatMessages" -> {
                val chat = chatsOf(userId).firstOrNull { it["id"] == args["chatId"] } ?: return 404 to mapOf("message" to "Chat not found")
                val messages = messagesOf(chat).map { message(it, chat) }
                200 to mapOf("chatMessages" to messages, "updatedChatMessages" to emptyList<Any?>(),
                    "deletedChatMessages" to emptyList<Any?>(), "totalSize" to messages.size)
            }
            "chatMessage/addChatMessage" -> {
                val chat = chatsOf(userId).firstOrNull { it["id"] == args["chatId"] } ?: return 404 to mapOf("message" to "Chat not found")
                val message = linkedMapOf<String, Any?>(
                    "uuid" to (args["uuid"] ?: UUID.randomUUID().toString()), "showId" to chat["showId"], "chatId" to chat["id"],
                    "fromUserId" to userId, "type" to "TEXT", "origin" to "CHAT", "body" to args["message"],
                    "messageTime" to System.currentTimeMillis(),
                )
                list("messages").removeAll { it["uuid"] == message["uuid"] }
                list("messages") += message
                200 to message(message, chat)
            }
            "chatMessage/markChatMessagesAsRead" -> {
                val read = reads(userId)
                (args["chatMessageUuidDtos"] as? List<Map<String, Any?>>).orEmpty().forEach { if (it["uuid"] !in read) read += it["uuid"] }
                200 to emptyMap<String, Any?>()
            }
            "chatMessage/markChatMessagesAsReceived" -> 200 to emptyMap<String, Any?>()
            "timetable/getTimetable" -> list("timetables").firstOrNull { it["chatMessageUuid"] == args["chatMessageUuid"] }
                ?.let { 200 to it } ?: (404 to mapOf("message" to "No timetable for this message"))
            // A seeded survey is a message's survey as the app stores it: {chatMessageUuid, survey, questions}.
            "survey/getSurvey" -> list("surveys").firstOrNull { it["chatMessageUuid"] == args["chatMessageUuid"] }
                ?.let { 200 to it } ?: (404 to mapOf("message" to "No survey for this message"))
            "survey/addSurveyAnswers" -> {
                val full = list("surveys").firstOrNull { (it["survey"] as Map<String, Any?>?)?.get("id") == args["surveyId"] }
                    ?: return 404 to mapOf("message" to "Survey not found")
                val survey = full["survey"] as MutableMap<String, Any?>
                survey["answers"] = args["surveyAnswers"]
                survey["status"] = "ANSWERED"
                200 to survey
            }
            // A photo message is an IMAGE message whose picture is kept as the JPEG's data URL.
            "chatMessage/addChatMessageWithPhoto" -> {
                val chat = chatsOf(userId).firstOrNull { it["id"] == args["chatId"] } ?: return 404 to mapOf("message" to "Chat not found")
                val message = linkedMapOf<String, Any?>(
                    "uuid" to (args["uuid"] ?: UUID.randomUUID().toString()), "showId" to chat["showId"], "chatId" to chat["id"],
                    "fromUserId" to userId, "type" to "IMAGE", "origin" to "CHAT", "body" to args["message"],
                    "url" to "data:image/jpeg;base64,${args["jpegBase64"]}", "messageTime" to System.currentTimeMillis(),
                )
                list("messages").removeAll { it["uuid"] == message["uuid"] }
                list("messages") += message
                200 to message(message, chat)
            }
            "purchasedItemCollection/getPurchasedItemCollection" ->
                list("purchasedItemCollections").firstOrNull { it["chatMessageUuid"] == args["chatMessageUuid"] }
                    ?.let { 200 to it } ?: (404 to mapOf("message" to "No purchased items for this message"))
            // A seeded shop product names the message that offers it: {chatMessageUuid, uuid, name, ...}.
            "shopProduct/getShopProduct" -> list("shopProducts").firstOrNull { it["chatMessageUuid"] == args["chatMessageUuid"] }
                ?.let { 200 to it } ?: (404 to mapOf("message" to "No shop product for this message"))
            "payment/clearOpenOrder" -> { orders().remove("${args["chatId"]}"); 200 to emptyMap<String, Any?>() }
            "payment/addShopProductToOpenOrder" -> {
                (orders().getOrPut("${args["chatId"]}") { ArrayList<Any?>() } as MutableList<Any?>) += args
                200 to emptyMap<String, Any?>()
            }
            "payment/payOrderOffline" -> {
                val order = orders().remove("${args["chatId"]}") as List<*>? ?: return 404 to mapOf("message" to "No open order")
                list("paidOrders") += linkedMapOf("chatId" to args["chatId"], "userId" to userId, "lines" to order)
                200 to emptyMap<String, Any?>()
            }
            else -> 404 to mapOf("message" to "No chat route for $call")
        }
    }

    /** The user with this registration id, registered now when new; answers the user with its API token. */
    private fun register(args: Map<String, Any?>): Map<String, Any?> {
        val registrationId = args["registrationId"] as String? ?: UUID.randomUUID().toString()
        val user = list("users").firstOrNull { it["registrationId"] == registrationId } ?: LinkedHashMap<String, Any?>().apply {
            put("userId", (list("users").maxOfOrNull { it["userId"] as Long } ?: 0L) + 1)
            put("registrationId", registrationId); put("publicId", "user-${UUID.randomUUID()}")
            put("apiToken", UUID.randomUUID().toString())
            list("users") += this
        }
        args["nickname"]?.let { user["nickname"] = it }
        return mapOf("appUser" to appUser(user), "apiToken" to user["apiToken"])
    }

    private fun appUser(user: Map<String, Any?>) = user - "registrationId"
    private fun show(show: Map<String, Any?>) = show - "closerCode"
    private fun chatsOf(userId: Long) = list("chats").filter { userId in (it["userIds"] as List<*>) }

    /** A chat's messages: its own and the ones its show sends to every chat, oldest first. */
    private fun messagesOf(chat: Map<String, Any?>) = list("messages")
        .filter { it["showId"] == chat["showId"] && (it["chatId"] == null || it["chatId"] == chat["id"]) }
        .sortedBy { it["messageTime"] as Long }

    /** Unread: the chat's messages from others that this user has not marked read. */
    private fun chat(chat: Map<String, Any?>, userId: Long): Map<String, Any?> {
        val read = reads(userId)
        return chat + ("unreadMessages" to messagesOf(chat).count { it["fromUserId"] != userId && it["uuid"] !in read })
    }

    /** A message with every column the app stores; what the seed leaves out takes its plain default. */
    private fun message(message: Map<String, Any?>, chat: Map<String, Any?>) = mapOf(
        "sticky" to false, "toUserId" to 0L, "openUrlInApp" to false, "width" to 0L, "height" to 0L, "sortOrder" to 0L,
        "updatedAt" to message["messageTime"], "localStateFlags" to 0L,
    ) + message + ("chatId" to chat["id"]) - "showId"
}
